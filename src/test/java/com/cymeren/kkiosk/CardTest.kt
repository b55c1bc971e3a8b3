/*
 * Drives the host activity against a fresh StubServer to check the member card, the points history
 * reached from the toolbar, and the guest case. Each test builds its own HostActivity and signs
 * Anna in first where a member is needed. It then polls the main looper with idleUntil until the
 * screen shows what the server seeded. Lists are read through rows(), which forces a full layout,
 * and refreshes go through pullToRefresh, which calls the screen's own refresh listener.
 */
package com.cymeren.kkiosk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cymeren.kkiosk.AuthTestSupport.ANNA
import com.cymeren.kkiosk.AuthTestSupport.idleUntil
import com.cymeren.kkiosk.AuthTestSupport.navController
import com.cymeren.kkiosk.AuthTestSupport.signInAnna
import com.cymeren.kkiosk.AuthTestSupport.texts
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.stub.StubServer
import com.cymeren.kkiosk.ui.view.TooltipView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CardTest {

    /**
     * Started in a field initializer, so each test instance gets its own server before setUp runs;
     * tearDown stops it.
     */
    private val server: StubServer = AuthTestSupport.startServer()
    /**
     * The zone in force before setUp changes it, put back in tearDown so later test classes keep
     * their own.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // The device in the stand-in server's zone, so "today" is the same day for both.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Zurich"))
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        AuthTestSupport.stop(server)
    }

    /** The texts of the list's rows, laid out on a tall screen. */
    private fun HostActivity.rows(): List<List<String>> {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // A 1080 by 20000 exact size makes the RecyclerView lay out every row at once, not only
        // those that fit a default-sized view. Each child's visible texts then come in screen
        // order, so it[0] is a row's first text, e.g. "320 points earned".
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /** Pulls the screen's list down and waits for the spinner to stop. */
    private fun HostActivity.pullToRefresh() {
        val refresh = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Set by hand because the wait below ends only once the flag goes back to false.
        refresh.isRefreshing = true
        // Setting isRefreshing does not call the listener, so the private listener field is read
        // by reflection and its onRefresh invoked, as a swipe would do.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil("refreshed") { !refresh.isRefreshing }
    }

    private fun openHistoryFromToolbar(): HostActivity {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.navController().navigate(R.id.categoryRewardsFragment, CategoryRewardsFragmentArgs(2, "Drinks").toBundle())
        val points = activity.findViewById<TextView>(R.id.pointsCountTextView)
        // The click below only counts once the toolbar holds Anna's seeded 800 points and is on
        // screen.
        idleUntil("toolbar points") { points.text.toString() == "800 points" && points.isShown }
        points.performClick()
        idleUntil("points history") { activity.navController().currentDestination?.id == R.id.pointsHistoryFragment }
        return activity
    }

    private fun openCard(): HostActivity {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigationCardSection
        AuthTestSupport.idle()
        return activity
    }

    @Test
    fun toolbarPointsOpenTheHistoryRowsByTypeNewestFirstAndRefresh() {
        signInAnna()
        val activity = openHistoryFromToolbar()
        idleUntil("history rows") { activity.rows().size == 7 }
        assertEquals(
            listOf("320 points earned", "120 points used", "180 points earned", "220 points earned",
                "50 points expired", "150 points used", "400 points earned"),
            activity.rows().map { it[0] }
        )

        // a booking made meanwhile shows after a pull to refresh, singular, dated today
        server.addPoints(ANNA, 1, "Purchase Lindenplatz")
        activity.pullToRefresh()
        // A single point reads "1 point earned", and "Today" holds only because setUp aligned the
        // device zone with the server's.
        idleUntil("refreshed history") { activity.rows().firstOrNull() == listOf("1 point earned", "Today", "1") }
    }

    @Test
    fun memberCardShowsNamePointsCodeAndActivatedOffers() {
        signInAnna()
        val activity = openCard()
        idleUntil("card") { activity.findViewById<TextView>(R.id.title).text.toString() == "Anna Muster" }
        idleUntil("points") { activity.findViewById<TextView>(R.id.pointsText).text.toString() == "800 points" }
        idleUntil("barcode") {  activity.findViewById<ImageView>(R.id.qrCodeView).drawable != null }
        assertEquals(View.VISIBLE, activity.findViewById<TooltipView>(R.id.qrTooltip).visibility)
        idleUntil("activated offers") { activity.rows().map { it[0] }.contains("20% off all coffee drinks") }
        activity.pullToRefresh()

        // the points tutorial
        activity.findViewById<View>(R.id.qrButton).performClick()
        AuthTestSupport.idle()
        // The nav host's primary navigation fragment is the card screen now shown; its own child
        // fragment manager holds the tutorial dialog.
        val card = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        assertTrue(card.childFragmentManager.findFragmentByTag("points-tutorial-dialog") is PointsTutorialDialog)

        // an offer opens its details
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        activity.rows()
        // rows() lists children in child order, so the index found there is the child to click;
        // the call on the line above lays the list out first.
        list.getChildAt(activity.rows().indexOfFirst { it[0] == "20% off all coffee drinks" }).performClick()
        idleUntil("offer details") { activity.navController().currentDestination?.id == R.id.offerDetailsFragment }
    }

    @Test
    fun guestOnTheCardGetsTheSignInPrompt() {
        val activity = openCard()
        // No signInAnna here, so the card tab sends the guest to the sign-in prompt.
        idleUntil("sign-in prompt") { activity.navController().currentDestination?.id == R.id.notAuthorizedFragment }
    }
}
