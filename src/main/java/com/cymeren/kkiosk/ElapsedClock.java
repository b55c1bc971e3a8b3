/*
 * Times intervals on the boot-relative elapsed clock, which keeps counting through deep sleep; for
 * example, elapsedMillisSince turns a 2,500,000 ns gap into 2.5 ms.
 */
package com.cymeren.kkiosk;

import android.annotation.TargetApi;
import android.os.SystemClock;

public final class ElapsedClock {
    public static final double nanosToMillis = 1 / Math.pow(10.0d, 6.0d);

    @TargetApi(17)
    public static long nowNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    public static double elapsedMillisSince(long startNanos) {
        return (SystemClock.elapsedRealtimeNanos() - startNanos) * nanosToMillis;
    }
}
