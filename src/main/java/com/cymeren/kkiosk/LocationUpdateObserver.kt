/*
 * Updates the store map whenever a new store list arrives. It replaces the clustering source's
 * items while holding the write lock, then refreshes the fragment's state. When the clusters held
 * no items before this update and the view model has no saved camera bounds, it frames the camera
 * around the favorite stores. The frame is a box centred on their bounds with sides of at least
 * 0.01 degrees.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.cymeren.kkiosk.data.models.store.Store
import com.cymeren.kkiosk.screens.location.LocationFragment
import kotlin.math.max

class LocationUpdateObserver(private val locationFragment: LocationFragment) : Observer<List<Store>?> {
    override fun onChanged(stores: List<Store>?) {
        // Checked before the items are replaced, so it reflects the clusters as they were; null
        // clusters count as empty.
        val hadPreviousState = locationFragment.state.clusters?.items()?.isNotEmpty() == true

        locationFragment.state.clusters.run {
            lock.writeLock().lock()
            try {
                source.items = stores
            } finally {
                unlock()
            }
        }
        locationFragment.state.refresh()

        if(!hadPreviousState) {
            // Favorites come from the view model's store list, not from the list passed to
            // onChanged.
            locationFragment.viewModel().stores
                .filter { it.isFavorite }
                .run {
                    if(locationFragment.viewModel().cameraBounds == null && isNotEmpty()) {
                        val boundsBuilder = LatLngBounds.Builder()
                        for(it in this) {
                            boundsBuilder.include(LatLng(it.latitude, it.longitude))
                        }
                        val bounds = boundsBuilder.build()

                        // Example: favorites at latitudes 10.000 and 10.004 give a span of 0.004,
                        // which max raises to 0.01, so the box reaches 0.005 to either side of the
                        // center. A single store gives spans of 0 and the same 0.01 box on both
                        // axes.
                        val latitudeSpan = bounds.northeast.latitude - bounds.southwest.latitude
                        val longitudeSpan = bounds.northeast.longitude - bounds.southwest.longitude
                        val center = bounds.center
                        // keep a minimal span so a single store still gives a usable area
                        val halfWidth = max(latitudeSpan, 0.01) / 2
                        val halfHeight = max(longitudeSpan, 0.01) / 2
                        LatLngBounds.Builder().let {
                            it.include(LatLng(center.latitude + halfWidth, center.longitude + halfHeight))
                            it.include(LatLng(center.latitude - halfWidth, center.longitude - halfHeight))
                            // Moves the camera at once to the padded box, with padding from
                            // dpToPx(35).
                            locationFragment.googleMap.moveCamera(
                                it.build(),
                                dpToPx(
                                    35
                                )
                            )
                        }
                    }
                }
        }
    }

}
