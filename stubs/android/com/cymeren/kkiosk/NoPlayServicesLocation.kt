// Stand-in for the device's Google Play services location (the fused provider's location and its location-settings check),
// which a host without Play services, as Robolectric here, does not have: the platform's LocationManager answers instead.
package com.cymeren.kkiosk

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object NoPlayServicesLocation {

    /** True where Play services is missing (its check throws where its metadata is missing too). */
    fun inUse(context: Context) = runCatching {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS
    }.getOrDefault(true)

    /** The settings are met when a location provider is on. */
    fun checkSettings(helper: LocationHelper, listener: LocationHelper.LocationHelperImpl.ResolutionListener) =
        if (helper.isLocationEnabled()) listener.onSuccess() else listener.onCancel()

    /** Hands the newest platform fix to [onLocation], or failed_location to [onError] when there is none. */
    @SuppressLint("MissingPermission")
    fun lastLocation(context: Context, onLocation: (Location) -> Unit, onError: (String) -> Unit) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            ?.let(onLocation) ?: onError(context.getString(R.string.failed_location))
    }
}
