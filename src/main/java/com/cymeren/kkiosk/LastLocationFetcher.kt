/*
 * Handles the result of a location-settings resolution for its owning ResolveSettingsAction. On
 * success it requests the last known location from the owner's fused client and passes it to
 * owner.onLocation. A failed task or a null location is logged and becomes owner.onError with a
 * localized message, and a cancelled resolution goes straight to onError with a settings message.
 */
package com.cymeren.kkiosk

import android.location.Location
import com.cymeren.kkiosk.LocationHelper.LocationHelperImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class LastLocationFetcher(
    private val owner: LocationHelperImpl.ResolveSettingsAction
) : LocationHelperImpl.ResolutionListener {

    override fun onSuccess() = fetchLastLocation()

    override fun onCancel() = reportSettingsNotSatisfied()

    fun fetchLastLocation() {
        val task = owner.helper.fusedClient.lastLocation
        val activity = owner.activity
        val listener = object : OnCompleteListener<Location> {
            override fun onComplete(task: Task<Location>) {
                // A task can succeed and still return null when no location is cached, so the
                // success flag and null are both checked before using the result.
                val lastLocation = if (task.isSuccessful()) task.getResult() else null
                if (task.isSuccessful() && lastLocation != null) {
                    owner.onLocation(lastLocation)
                } else {
                    owner.helper.logger.error(
                        "getLastLocation error",
                        task.getException()
                    )

                    owner.onError(
                        owner.helper.context.getString(R.string.no_location_detected)
                    )
                }
            }
        }
        // Ties the listener to the activity so it is dropped when the activity stops.
        task.addOnCompleteListener(activity, listener)
    }

    fun reportSettingsNotSatisfied() {
        owner.onError(
            owner.helper.context.getString(R.string.location_settings_not_satisfied)
        )
    }
}
