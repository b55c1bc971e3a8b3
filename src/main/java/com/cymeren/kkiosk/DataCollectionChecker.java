/*
 * Reports which consent flags allow data collection for an app key. It reads them from one
 * ConsentStore shared by every checker and created on first construction, then folds the per-key
 * flag and the "fire-global" flag into one of four statuses.
 */
package com.cymeren.kkiosk;

import android.content.Context;

public class DataCollectionChecker implements ConsentProvider {
   public ConsentStore store;

   public DataCollectionChecker(final Context applicationContext) {
      ConsentStore instance;
      // Locking on the class keeps the null check and the creation together, so concurrent
      // constructors get the same store.
      synchronized (ConsentStore.class) {
         if (ConsentStore.instance == null) {
            ConsentStore.instance = new ConsentStore(applicationContext);
         }

         instance = ConsentStore.instance;
      }

      store = instance;
   }

   @Override
   public ConsentProvider.ConsentStatus checkConsent(String appKey) {
      long currentTimeInMillis = System.currentTimeMillis();
      boolean sdkEnabled = store.isAllowed(appKey, currentTimeInMillis);
      ConsentStore consentStore = store;
      boolean globalEnabled;
      // Only the global lookup holds the store's monitor; the per-key lookup above runs without
      // it.
      synchronized (consentStore) {
         globalEnabled = consentStore.isAllowed("fire-global", currentTimeInMillis);
      }
      ConsentStatus status;

      // Both flags give COMBINED, global alone GLOBAL, per-key alone SDK, neither NONE.
      if (sdkEnabled && globalEnabled) {
         status = ConsentStatus.COMBINED;
      } else if (globalEnabled) {
         status = ConsentStatus.GLOBAL;
      } else if (sdkEnabled) {
         status = ConsentStatus.SDK;
      } else {
         status = ConsentStatus.NONE;
      }

      return status;
   }
}
