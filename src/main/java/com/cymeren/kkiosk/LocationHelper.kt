/*
 * Gets the device location for an activity, either as the last known fix or as the first fix from
 * live updates. Each request first checks or asks for location permissions. It then checks
 * location settings, which may open a system dialog; that dialog's answer returns through
 * onActivityResult to the stored listener. Only after settings pass is the fused provider queried,
 * or NoPlayServicesLocation when it reports being in use. Callers receive results only through
 * onLocation and receive failures only as localized strings through onError.
 */
package com.cymeren.kkiosk

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

interface LocationHelper {

    /**
     * The host activity must forward its results here, or a settings dialog opened by the helper
     * never reports back.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * In the implementation, declined settings do not fail at once but fall back to
     * requestLocationUpdates.
     */
    fun requestLastLocation(
        activity: Activity,
        onLocation: (Location) -> Unit,
        onError: (String) -> Unit
    )

    fun requestLocationUpdates(
        activity: Activity,
        onLocation: (Location) -> Unit,
        onError: (String) -> Unit
    )

    /**
     * Returns true if any location provider (GPS or Network) is currently enabled on this device.
     *
     * Note: this does **not** check whether the app holds the required permissions — use
     * [hasLocationPermission] for that.
     */
    fun isLocationEnabled(): Boolean

    /**
     * Returns true if the location permissions have been granted.
     */
    fun hasLocationPermission(): Boolean

    /**
     * The fused client, settings client, request and settings request are each built lazily on
     * first use and then reused.
     */
    class LocationHelperImpl(internal val context: Context) : LocationHelper {

        internal val logger = logger()

        internal val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

        /**
         * Asks for high accuracy every 10_000 ms, but no more often than every 5_000 ms. The
         * settings check reuses this same request, so it checks exactly what
         * requestLocationUpdates will ask for.
         */
        private val locationRequest: LocationRequest by lazy {
            LocationRequest().apply {
                setInterval(10_000L)
                setFastestInterval(5_000L)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }
        }

        private val settingsClient by lazy { LocationServices.getSettingsClient(context) }

        private val settingsRequest by lazy {
            LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build()
        }

        /**
         * Only the latest listener is kept, so a new settings check replaces any check still
         * waiting on onActivityResult.
         */
        private var resultListener: ResolutionListener? = null

        fun checkLocationSettings(
            activity: Activity,
            resultListener: ResolutionListener
        ) {
            // This must be stored before the check starts, because a dialog result reaches the
            // listener later through onActivityResult rather than through this call.
            this.resultListener = resultListener
            // When NoPlayServicesLocation is in use, the Play services settings client is skipped
            // entirely.
            if (NoPlayServicesLocation.inUse(context)) return NoPlayServicesLocation.checkSettings(this, resultListener)
            settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener {
                    resultListener.onSuccess()
                }
                .addOnFailureListener { ex ->
                    when (ex) {
                        is ResolvableApiException -> {
                            try {
                                // This opens the system dialog, and its answer arrives later in
                                // onActivityResult under REQUEST_CHECK_SETTINGS.
                                ex.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                            } catch (sendEx: IntentSender.SendIntentException) {
                                // If the dialog cannot be launched, this counts the same as the
                                // user declining.
                                resultListener.onCancel()
                            }
                        }

                        else -> resultListener.onCancel()
                    }
                }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Other request codes are ignored. Result codes other than OK and CANCELED leave the
            // listener uncalled.
            if (requestCode === REQUEST_CHECK_SETTINGS) {
                when (resultCode) {
                    Activity.RESULT_OK -> resultListener?.onSuccess()
                    Activity.RESULT_CANCELED -> resultListener?.onCancel()
                }
            }
        }


        /**
         * The lint check is suppressed because permission is confirmed at runtime by
         * requestPermissionAndRun before any provider call.
         */
        @SuppressLint("MissingPermission")
        override fun requestLastLocation(
            activity: Activity,
            onLocation: (Location) -> Unit,
            onError: (String) -> Unit
        ) {
            requestPermissionAndRun(
                activity,
                {
                    checkLocationSettings(activity, object : ResolutionListener {
                        override fun onSuccess() {
                            if (NoPlayServicesLocation.inUse(context)) return NoPlayServicesLocation.lastLocation(context, onLocation, onError)
                            // The task can succeed with a null location when no fix is cached, and
                            // that case is reported as a failure.
                            fusedClient.lastLocation
                                .addOnSuccessListener { location ->
                                    if (location != null) {
                                        onLocation.invoke(location)
                                    } else {
                                        onError.invoke(
                                            context.getString(R.string.failed_location)
                                        )
                                    }
                                }
                                .addOnFailureListener { it ->
                                    onError.invoke(
                                        it.localizedMessage
                                            ?: context.getString(R.string.failed_location)
                                    )
                                }
                        }

                        // Declined settings get one more try through live updates. That path
                        // repeats the permission and settings checks, and a second cancel ends in
                        // onError.
                        override fun onCancel() {
                            requestLocationUpdates(activity, onLocation, onError)
                        }
                    })
                },
                { error ->
                    onError.invoke(error)
                })

        }

        @SuppressLint("MissingPermission")
        override fun requestLocationUpdates(
            activity: Activity,
            onLocation: (Location) -> Unit,
            onError: (String) -> Unit
        ) {
            requestPermissionAndRun(
                activity,
                {
                    checkLocationSettings(activity, object : ResolutionListener {
                        override fun onSuccess() {
                            if (NoPlayServicesLocation.inUse(context)) return NoPlayServicesLocation.lastLocation(context, onLocation, onError)
                            // Callbacks run on the main looper. The callback unregisters itself
                            // when the first non-null fix arrives, and only then passes it on.
                            fusedClient.requestLocationUpdates(
                                locationRequest,
                                object : LocationCallback() {
                                    override fun onLocationResult(result: LocationResult) {
                                        val location: Location? = result.lastLocation
                                        if (location != null) {
                                            fusedClient.removeLocationUpdates(this)
                                            onLocation.invoke(location)
                                        }
                                    }

                                    override fun onLocationAvailability(availability: LocationAvailability) {
                                        // When the provider says location is unavailable, updates
                                        // stop and the request ends with the generic failure
                                        // message.
                                        if (!availability.isLocationAvailable) {
                                            fusedClient.removeLocationUpdates(this)
                                            onError.invoke(
                                                context.getString(R.string.failed_location)
                                            )
                                        }
                                    }
                                },
                                Looper.getMainLooper()
                            )
                                .addOnFailureListener { it ->
                                    onError.invoke(
                                        it.localizedMessage
                                            ?: context.getString(R.string.failed_location)
                                    )
                                }
                        }

                        // Unlike requestLastLocation, this path has no further fallback once
                        // settings are declined.
                        override fun onCancel() {
                            onError.invoke(
                                context.getString(R.string.failed_location)
                            )
                        }
                    })
                },
                { error ->
                    onError.invoke(error)
                })
        }

        /**
         * One enabled provider is enough: with GPS off and network on, this returns true.
         */
        override fun isLocationEnabled(): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            return isGpsEnabled || isNetworkEnabled
        }

        override fun hasLocationPermission(): Boolean {
            return context.isPermissionGranted(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }

        /**
         * Runs onSuccess at once when isPermissionGranted accepts the fine and coarse permissions.
         * Otherwise it asks through the activity and, on denial, passes the permission_denied
         * string to onError.
         */
        fun requestPermissionAndRun(
            activity: Activity,
            onSuccess: () -> Unit,
            onError: (String) -> Unit
        ) {
            if (context.isPermissionGranted(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                onSuccess.invoke()
            } else {
                activity.requestPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    onSuccess = { onSuccess.invoke() },
                    onError = { onError.invoke(context.getString(R.string.permission_denied)) }
                )
            }
        }

        /**
         * Carries the outcome of a settings check: onSuccess when the settings are met or the user
         * fixes them, and onCancel otherwise.
         */
        interface ResolutionListener {
            fun onSuccess()
            fun onCancel()
        }

        /**
         * Reading this lazy value forces locationRequest to be built.
         */
        internal val _locationRequestLazy = lazy { locationRequest }

        /** One location request: where its location or its failure message goes. */
        class ResolveSettingsAlternateAction(
            val impl: LocationHelperImpl,
            val onLocationFound: (Location) -> Unit,
            val onNoLocation: (String) -> Unit
        )

        /** One last-location request from an activity: where its location or its failure message goes. */
        class ResolveSettingsAction(
            val helper: LocationHelperImpl,
            val activity: Activity,
            val onLocation: (Location) -> Unit,
            val onError: (String) -> Unit
        )
    }

    companion object {
        /**
         * Tags the settings dialog so onActivityResult can pick out its result from the activity's
         * other results.
         */
        const val REQUEST_CHECK_SETTINGS = 28690
    }
}
