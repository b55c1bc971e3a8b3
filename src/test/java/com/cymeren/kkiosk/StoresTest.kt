/*
 * Exercises the stores tab of HostActivity under Robolectric with its own StubServer, a shadowed
 * LocationManager and location permissions that a test may or may not grant. Each test first
 * arranges sign-in, permissions and the device's last fix, and only then opens the tab. The stores
 * arrive after the tab opens, so the assertions wait with idleUntil on the rows of StoreMapView.
 * The markers helper reads those rows as text, where a star prefix marks a favourite, and the
 * store sheet is found among the nav host's child fragments.
 */
package com.cymeren.kkiosk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.screens.location.LocationFragment
import com.cymeren.kkiosk.screens.location.StoreActionsMenuFragment
import com.cymeren.kkiosk.ui.view.StoreMapView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.cymeren.kkiosk.AuthTestSupport.ANNA
import com.cymeren.kkiosk.AuthTestSupport.idle
import com.cymeren.kkiosk.AuthTestSupport.idleUntil
import com.cymeren.kkiosk.AuthTestSupport.signInAnna
import com.cymeren.kkiosk.AuthTestSupport.snackbar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoresTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Created as a field, so JUnit's new test instance for each test method gives every test its
     * own server, which tearDown stops.
     */
    private val server = AuthTestSupport.startServer()

    @After
    fun tearDown() = AuthTestSupport.stop(server)

    /**
     * Turns location and the GPS provider on; a null latitude leaves no last known fix, which
     * noLocationIsShownAsAFailure relies on.
     */
    private fun deviceAt(latitude: Double?) {
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setLocationEnabled(true)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        if (latitude != null) {
            // The fix carries the current time and a fixed longitude of 7.44, so only the latitude
            // differs between tests.
            manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                longitude = 7.44
                time = System.currentTimeMillis()
            })
        }
    }

    private fun grantLocation() =
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun openStoresTab(): HostActivity {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idle()
        activity.findViewById<View>(R.id.navigationStoresSection).performClick()
        idle()
        return activity
    }

    private fun FragmentActivity.fragments() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments

    private fun HostActivity.markers(): List<String> {
        val map = findViewById<StoreMapView>(R.id.mapView) ?: return emptyList()
        // Child 0 is the location label, so the marker rows start at index 1.
        return (1 until map.childCount).map { (map.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun storesTabShowsTheOpenStoresNearestFirstWithFavouritesMarked() {
        signInAnna()
        grantLocation()
        deviceAt(46.95)
        val activity = openStoresTab()
        // Waits for all five rows, because the stores load only after the tab has opened.
        idleUntil { activity.markers().size == 5 }
        // nearest to Bern first; the permanently closed store is left out; favourites 1 and 3 starred
        assertEquals("kkiosk Rosengasse", activity.markers().first())
        assertFalse(activity.markers().any { it.contains("Kastanienhof") })
        assertTrue(activity.markers().containsAll(listOf("\u2605 kkiosk Lindenplatz", "\u2605 kkiosk Mühlebach")))
        // The label shows the device fix through stores_my_location, so the latitude 46.95 appears
        // in it.
        assertTrue(activity.findViewById<TextView>(R.id.myLocationLabel).text.contains("46.95"))
    }

    @Test
    fun aStoreShowsItsHoursTogglesTheFavouriteAndNavigates() {
        signInAnna()
        grantLocation()
        deviceAt(46.95)
        val activity = openStoresTab()
        idleUntil { activity.markers().contains("\u2605 kkiosk Mühlebach") }
        // Rows are matched by contentDescription, which holds the bare name, because the row text
        // carries the star.
        val map = activity.findViewById<StoreMapView>(R.id.mapView)
        (1 until map.childCount).map { map.getChildAt(it) }.first { it.contentDescription == "kkiosk Mühlebach" }.performClick()
        idle()
        val sheet = activity.fragments().filterIsInstance<StoreActionsMenuFragment>().single().requireView()
        val hours = sheet.findViewById<android.view.ViewGroup>(R.id.openingHoursContainer)
        // Seven opening-hours rows, of which the last one, at index 6, reads Closed.
        assertEquals(7, hours.childCount)
        assertEquals("Closed", hours.getChildAt(6).findViewById<TextView>(R.id.timeTextView).text)
        val favourite = sheet.findViewById<Button>(R.id.favouriteButton)
        assertEquals("Remove from favourites", favourite.text)

        favourite.performClick()
        idleUntil { favourite.text == "Add to favourites" }
        // Favourites 1 and 3 were starred before the click, so removing Mühlebach leaves only 1 on
        // the server.
        assertEquals(listOf(1), server.favouriteStores(ANNA))
        // the map follows: Mühlebach loses its star
        assertTrue(activity.markers().contains("kkiosk Mühlebach"))

        sheet.findViewById<Button>(R.id.navigateButton).performClick()
        idle()
        // The navigate button starts an intent whose geo URI repeats the store's coordinates as
        // the query.
        assertEquals("geo:47.5476,7.5897?q=47.5476,7.5897", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun aDeniedPermissionIsShownAndTheStoresStillLoad() {
        deviceAt(46.95)
        val activity = openStoresTab()
        val request = shadowOf(activity).lastRequestedPermission
        // Answers the tab's own permission request with PERMISSION_DENIED for every permission it
        // asked for, as a user refusing would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idleUntil { activity.snackbar() != null }
        assertEquals(app.getString(R.string.permission_denied), activity.snackbar())
        // The stores still load after the denial, since all five rows appear.
        idleUntil { activity.markers().size == 5 }
        // a guest sees no favourites
        assertFalse(activity.markers().any { it.startsWith("\u2605") })
    }

    @Test
    fun noLocationIsShownAsAFailure() {
        grantLocation()
        // With no last known fix, the tab shows failed_location in a snackbar.
        deviceAt(null)
        val activity = openStoresTab()
        idleUntil { activity.snackbar() != null }
        assertEquals(app.getString(R.string.failed_location), activity.snackbar())
        idleUntil { activity.markers().size == 5 }
        // Without a location the label is left empty, while the five stores are still listed.
        assertEquals("", activity.findViewById<TextView>(R.id.myLocationLabel).text.toString())
    }
}
