/*
 * Reuses event objects that pair a payload with a target and a next link. A shared list is drawn
 * from before a new object is allocated.
 */
package com.cymeren.kkiosk;

import java.util.ArrayList;
import java.util.List;

public final class PooledEvent {
   public static final List<PooledEvent> pool = new ArrayList();
   public PooledEvent next;
   public Object payload;
   public EventTarget target;

   public PooledEvent(Object payload, EventTarget target) {
      this.payload = payload;
      this.target = target;
   }

   public static PooledEvent obtain(EventTarget target, Object payload) {
      // Locking on the shared list keeps the size check and the removal together.
      synchronized(pool) {
         int count = pool.size();
         if (count > 0) {
            // Removing the last element avoids shifting the ArrayList, and next is cleared so a
            // reused event carries no link left from an earlier use.
            PooledEvent event = pool.remove(count - 1);
            event.payload = payload;
            event.target = target;
            event.next = null;
            return event;
         }
      }

      // An empty pool falls through to a plain allocation outside the lock.
      return new PooledEvent(payload, target);
   }
}
