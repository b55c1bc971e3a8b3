/*
 * Turns a satisfied location-settings check into one location fix. onSuccess registers a callback
 * with the fused client owned by holder.impl, and that callback passes its first result to
 * holder.onLocationFound or reports onNoLocation. A cancelled settings resolution also reports
 * through onNoLocation.
 */
package com.cymeren.kkiosk

import android.os.Looper
import com.cymeren.kkiosk.LocationHelper.LocationHelperImpl

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Listener that requests a location update once the location settings are satisfied.
 */
class LocationRequestCallback(private val holder: LocationHelperImpl.ResolveSettingsAlternateAction) : LocationHelperImpl.ResolutionListener {

    override fun onSuccess() {
        val client = holder.impl.fusedClient
        // Reading value builds the lazy request on first use and reuses it afterwards.
        val locationRequest = holder.impl._locationRequestLazy.value
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // Only the first result is needed
                holder.impl.fusedClient.removeLocationUpdates(this)
                // A null result is reported as no location rather than passed on.
                if (locationResult != null) {
                    holder.onLocationFound(locationResult.lastLocation)
                }
                else {
                    holder.onNoLocation(holder.impl.context.getString(R.string.no_location_detected))
                }
            }
        }

        // Updates are delivered on the looper of the thread that calls onSuccess.
        client.requestLocationUpdates(locationRequest, callback, Looper.myLooper())
    }

    override fun onCancel() {
        holder.onNoLocation(holder.impl.context.getString(R.string.location_settings_not_satisfied))
    }
}
