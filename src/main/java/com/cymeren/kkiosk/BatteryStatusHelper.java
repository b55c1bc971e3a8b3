/*
 * Reports battery charging and screen-interactive state as a small bit mask, read from the sticky
 * battery broadcast and from PowerManager.
 */
package com.cymeren.kkiosk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

public final class BatteryStatusHelper {

    public static final IntentFilter batteryChangedFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
    public static float batteryPercent = Float.NaN;
    public static long lastCheckedTime;

    /**
     * Returns bit 0 when plugged into AC, USB or wireless power and bit 1 when the device is
     * interactive, so USB charging with the screen on gives 1 | 2 = 3; returns -1 when there is no
     * context, no application context or no PowerManager.
     */
    @TargetApi(20)
    public static int getChargingState(Context context) {

        if (context == null || context.getApplicationContext() == null) {
            return -1;
        }

        // Registering a null receiver only fetches the current sticky battery intent; a null
        // result counts as unplugged.
        Intent intent = context.getApplicationContext().registerReceiver(null, batteryChangedFilter);
        int plugged = intent == null ? 0 : intent.getIntExtra("plugged", 0);
        boolean isCharging = (plugged & BatteryManager.BATTERY_PLUGGED_AC) != 0
                || (plugged & BatteryManager.BATTERY_PLUGGED_USB) != 0
                || (plugged & BatteryManager.BATTERY_PLUGGED_WIRELESS) != 0;

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return -1;
        }

        boolean isActive = powerManager.isInteractive();

        return (isCharging ? 1 : 0) | (isActive ? 2 : 0);
    }
}
