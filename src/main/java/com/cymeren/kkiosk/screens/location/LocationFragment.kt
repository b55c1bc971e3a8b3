/*
 * Runs the Stores tab's map. On each change, the view model's map items push the device location
 * and the store list to the map. A store tap records its marker and navigates to the store
 * actions. On every new view, the map view, its StoreMapState and the click handler are set up in
 * that order, and a location request is sent. Activity results are passed on to the view model's
 * location manager.
 */
package com.cymeren.kkiosk.screens.location

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.FavoriteStoreObserver
import com.cymeren.kkiosk.FragmentLocationBinding
import com.cymeren.kkiosk.LocationToStoreActionsMenuAction
import com.cymeren.kkiosk.LocationUpdateObserver
import com.cymeren.kkiosk.LocationViewModel
import com.cymeren.kkiosk.SessionViewModel
import com.cymeren.kkiosk.SnackbarObserver
import com.cymeren.kkiosk.data.models.MapItem
import com.cymeren.kkiosk.data.models.store.Store
import com.cymeren.kkiosk.ui.view.StoreMapState
import com.cymeren.kkiosk.ui.view.StoreMapView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The Stores tab: asks for the location permission, finds the device and shows the open stores
 * on the map, favourites marked; a store opens its actions. Failures show as a snackbar.
 */
class LocationFragment : BaseFragment() {

    /**
     * Created on first access, which is onCreateView; NONE skips locking, so it is expected to be
     * reached from the main thread only.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LocationViewModel>() }

    val sessionViewModel: SessionViewModel by sharedViewModel()

    lateinit var binding: FragmentLocationBinding

    lateinit var googleMap: StoreMapView

    lateinit var state: StoreMapState

    /** The marker whose store actions are open. */
    var selectedMapItem: MapItem? = null

    fun viewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        googleMap = binding.mapView
        // Needs googleMap assigned first, since the state wraps that view; the click handler on
        // the next line likewise needs the map in place.
        state = StoreMapState(googleMap)
        googleMap.onStoreClick = ::openStore
        val locationUpdateObserver = LocationUpdateObserver(this)
        // The emitted list itself is unused: each change rereads the location and the stores from
        // the view model and feeds the stores to the single observer made above.
        viewModel.mapItemsLiveData.observe(viewLifecycleOwner) {
            googleMap.myLocation = viewModel.location
            locationUpdateObserver.onChanged(viewModel.stores)
        }
        viewModel.messageLiveData.observe(viewLifecycleOwner, SnackbarObserver<String>(this))
        sessionViewModel.selectedStoreEvent.observe(viewLifecycleOwner, FavoriteStoreObserver<Store>(this))
        viewModel.requestLocation(requireActivity())
    }

    /** The location settings answer, forwarded by the host activity. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.locationManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun openStore(store: Store) {
        // Null when no map item has the store's id or when the map items have not been loaded yet.
        selectedMapItem = viewModel.mapItemsLiveData.value?.find { it.id == store.id }
        findNavController().navigate(LocationToStoreActionsMenuAction(store))
    }

    /** Redraws the marker after its favourite mark changed. */
    fun updateMapItem(item: MapItem, refresh: Boolean) {
        // The item argument is not used; with refresh false nothing is redrawn.
        if (refresh) state.refresh()
    }
}
