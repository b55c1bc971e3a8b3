/*
 * Tracks one bound service for a ServiceConnectionManager and passes connect and disconnect events
 * on to every client ServiceConnection in its map. The state is 3 while binding, 1 after a connect
 * callback, and 2 before binding, after a failed bind or after a disconnect. bind starts the
 * binding and posts a timeout message on the owner's handler. The callbacks remove that message,
 * then update the binder and state under the owner's lock and notify clients.
 */
package com.cymeren.kkiosk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public final class ConnectionTracker implements ServiceConnection {
    public final ConnectionSupervisor.ServiceKey listener;
    public final ServiceConnectionManager owner;
    public final Map<ServiceConnection, ServiceConnection> connections;
    public int state;
    public boolean connected;
    public IBinder binder;
    public ComponentName componentName;

    public ConnectionTracker(ServiceConnectionManager manager, ConnectionSupervisor.ServiceKey key) {
        this.owner = manager;
        this.listener = key;
        this.connections = new HashMap<>();
        this.state = 2;
    }

    public final void bind(String tag) {
        this.state = 3;
        ServiceConnectionManager manager = this.owner;
        ConnectionHelper helper = manager.connectionHelper;
        Context context = manager.context;
        ConnectionSupervisor.ServiceKey key = this.listener;
        // The helper's boolean result decides whether a timeout is armed or the state is rolled
        // back.
        boolean bound = helper.bind(context, key.toIntent(context), this, key.bindFlags);
        this.connected = bound;
        if (bound) {
            // Either callback removes this message, keyed by what 1 and this listener, so it only
            // fires if no callback arrives within timeoutMillis.
            Message obtainMessage = this.owner.handler.obtainMessage(1, this.listener);
            ServiceConnectionManager owner = this.owner;
            owner.handler.sendMessageDelayed(obtainMessage, owner.timeoutMillis);
            return;
        }
        // On failure the state returns to 2 and the connection is unbound anyway; Android throws
        // IllegalArgumentException for a connection it does not hold, and that exception is
        // ignored here.
        this.state = 2;
        try {
            ConnectionHelper connectionHelper = this.owner.connectionHelper;
            Context ownerContext = this.owner.context;
            if (connectionHelper == null) {
                throw null;
            }
            ownerContext.unbindService(this);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        synchronized (this.owner.lock) {
            this.owner.handler.removeMessages(1, this.listener);
            this.binder = service;
            this.componentName = componentName;
            // Clients are notified while the lock is still held, before state is set to 1.
            for (ServiceConnection serviceConnection : this.connections.values()) {
                serviceConnection.onServiceConnected(componentName, service);
            }
            this.state = 1;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.owner.lock) {
            this.owner.handler.removeMessages(1, this.listener);
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : this.connections.values()) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}
