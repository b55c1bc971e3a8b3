/*
 * Base for a binder-side install referrer service; its asInterface turns a raw IBinder into the
 * InstallReferrerService interface.
 */
package com.cymeren.kkiosk;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends BaseBinder implements InstallReferrerService {
    protected InstallReferrerServiceStub() {
        super(null);
    }

    public static InstallReferrerService asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // A same-process implementation registered under the descriptor is returned directly, and
        // any other binder is wrapped in a proxy.
        if (localInterface instanceof InstallReferrerService) {
            return (InstallReferrerService) localInterface;
        }
        return new InstallReferrerServiceProxy(binder);
    }
}
