// Stand-in for the Google map view (a renderer that needs Google Play services): a plain list of store markers.
package com.cymeren.kkiosk.ui.view

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.data.models.store.Store
import com.google.android.gms.maps.model.LatLngBounds
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read

/**
 * Stand-in for the Google map (MapView/GoogleMap, which need Google Play services and an API key):
 * the device's location on top, then one clickable marker row per store, nearest first, a
 * favourite starred. The list has no camera to move.
 */
class StoreMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Where the device is, or null when it could not be found. */
    var myLocation: Location? = null

    var onStoreClick: ((Store) -> Unit)? = null

    private val locationLabel = TextView(context).apply { id = R.id.myLocationLabel }

    init {
        orientation = VERTICAL
        addView(locationLabel)
    }

    /** Would fit the camera to [bounds] with [padding] px; the list shows every store instead. */
    fun moveCamera(bounds: LatLngBounds, padding: Int) {
    }

    /** Draws the markers of the stores. */
    fun render(stores: Collection<Store>) {
        removeViews(1, childCount - 1)
        val here = myLocation
        locationLabel.text = if (here == null) "" else context.getString(
            R.string.stores_my_location, here.latitude, here.longitude
        )
        val ordered = if (here == null) stores.toList() else stores.sortedBy { distanceTo(here, it) }
        ordered.forEach { store ->
            addView(TextView(context).apply {
                text = if (store.isFavorite) "\u2605 ${store.name}" else store.name
                contentDescription = store.name
                setPadding(16, 24, 16, 24)
                setOnClickListener { onStoreClick?.invoke(store) }
            })
        }
    }

    private fun distanceTo(here: Location, store: Store): Float {
        val result = FloatArray(1)
        Location.distanceBetween(here.latitude, here.longitude, store.latitude, store.longitude, result)
        return result[0]
    }
}

/**
 * Stand-in for the maps-utils ClusterManager the map screen swaps its stores in: the items under a
 * read-write lock.
 */
class StoreClusters {
    val lock = ReentrantReadWriteLock()
    val source = Source()

    fun items(): Collection<Store> = lock.read { source.items.orEmpty() }

    fun unlock() = lock.writeLock().unlock()

    class Source {
        var items: List<Store>? = null
    }
}

/**
 * The map and its clustered stores; refresh redraws the markers.
 */
class StoreMapState(private val map: StoreMapView) {
    val clusters = StoreClusters()

    fun refresh() = map.render(clusters.items())
}
