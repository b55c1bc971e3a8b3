/*
 * Tests the offers tab of the host shell and the offer details reached from it, each test against
 * its own StubServer. It covers listing and tab filters, activating, liking, sharing, linked
 * offers, the empty state and an unreachable server. It also covers a guest's sign-in prompt and a
 * member's rewards badge. Every test calls startServer first, signs Anna in where needed, builds a
 * HostActivity and polls the looper until the list or server shows the change. Rows are found by
 * title through titles() and row(), which force a full layout.
 */
package com.cymeren.kkiosk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.stub.StubServer
import com.cymeren.kkiosk.ui.view.LoadingToggleButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.cymeren.kkiosk.AuthTestSupport.ANNA
import com.cymeren.kkiosk.AuthTestSupport.destination
import com.cymeren.kkiosk.AuthTestSupport.idleUntil
import com.cymeren.kkiosk.AuthTestSupport.signInAnna
import com.cymeren.kkiosk.AuthTestSupport.snackbar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.cymeren.kkiosk.screens.offers.details.OfferDetailsFragment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OffersTest {

    /**
     * Set by startServer; tearDown stops it, so every test must call startServer before anything
     * else or the lateinit read fails.
     */
    private lateinit var server: StubServer

    @After
    fun tearDown() = AuthTestSupport.stop(server)

    private fun startServer(seed: String? = null) {
        // When a seed is given, the server uses it instead of seed.json; null starts it on the
        // default data.
        server = AuthTestSupport.startServer(seed)
    }

    private fun HostActivity.titles(): List<String> {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // The tall exact size lays out all rows at once; every row is read through its
        // offerTitleTextView, so each row must carry one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.offerTitleTextView).text.toString() }
    }

    private fun HostActivity.row(title: String): View {
        // Called for its layout; first throws NoSuchElementException when no laid-out row has the
        // title.
        titles()
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.offerTitleTextView).text.toString() == title }
    }

    @Test
    fun shellOpensOnTheOffersAsksAGuestToSignInAndBadgesAMembersRewards() {
        startServer()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(R.id.navigationOffersSection, navigation.selectedItemId)
        // Five tabs, opening on Offers; the titles are polled since the list arrives from the
        // server asynchronously.
        assertEquals(5, navigation.menu.size())
        idleUntil { activity.titles().contains("20% off all coffee drinks") }
        // a guest sees no like icons
        assertEquals(View.GONE, activity.row("20% off all coffee drinks").findViewById<View>(R.id.likeImageView).visibility)

        // a guest's activate opens the sign-in prompt
        activity.row("20% off all coffee drinks").findViewById<LoadingToggleButton>(R.id.toggleStateButton).button.performClick()
        idleUntil { activity.destination() == R.id.notAuthorizedFragment }

        // a member's shell badges the new rewards on the Rewards tab until it is opened
        signInAnna()
        // A second shell, built after Anna is signed in, so it loads as a member.
        val tabs = Robolectric.buildActivity(HostActivity::class.java).setup().get().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Six new rewards badge the tab; selecting the tab removes the badge, so getBadge then
        // returns null.
        idleUntil { tabs.getBadge(R.id.navigationRewardsSection)?.number == 6 }
        tabs.selectedItemId = R.id.navigationRewardsSection
        idleUntil { tabs.getBadge(R.id.navigationRewardsSection) == null }
    }

    @Test
    fun offersListFiltersByTabAndRefreshes() {
        startServer()
        signInAnna()
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        idleUntil { activity.titles().contains("Coffee stamp card") }
        assertTrue(activity.titles().containsAll(listOf("20% off all coffee drinks", "Summer specials")))
        // The first tab lists the stamp card, coupons and specials, but not the kkiosk points
        // entry.
        assertFalse(activity.titles().contains("kkiosk points"))

        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt(1)!!.select()
        idleUntil { !activity.titles().contains("Coffee stamp card") }
        assertTrue(activity.titles().all { it != "Summer specials" })
        tabs.getTabAt(3)!!.select()
        // Tab 3 shows exactly these two titles, in this order; tab 1 had dropped both the stamp
        // card and the specials.
        idleUntil { activity.titles() == listOf("Summer specials", "New: iced coffee") }

        // a screen recreated from its saved state (a rotation) lists and refreshes as well
        val again = controller.recreate().get()
        // The instance built by recreate() from the saved state must list offers again before its
        // refresh is tried.
        idleUntil { again.titles().isNotEmpty() }
        val refresh = again.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        refresh.isRefreshing = true
        // Setting isRefreshing does not notify the listener, so the private listener is called by
        // reflection, as a swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { !refresh.isRefreshing }
    }

    @Test
    fun noOffersShowsTheEmptyState() {
        // Read relative to the working directory; sections is replaced by an empty array, and the
        // JSON is passed to the server as its seed.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.add("sections", JsonArray())
        startServer(seed.toString())
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Waits for a logged request containing content first, so the empty state is judged after
        // the list was asked for, not before it loaded.
        idleUntil { server.requests().any { it.contains("content") } }
        idleUntil { activity.findViewById<View>(R.id.noItemsLayout).visibility == View.VISIBLE }
    }

    @Test
    fun activatingAnOfferIsKeptByTheServer() {
        startServer()
        signInAnna()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idleUntil { activity.titles().contains("2 for 1 croissants") }
        activity.row("2 for 1 croissants").findViewById<LoadingToggleButton>(R.id.toggleStateButton).button.performClick()
        // Offer 102 is the croissant offer in Anna's server state; the button text is polled
        // separately since it follows the request's answer.
        idleUntil { server.isActivated(ANNA, 102) }
        idleUntil { activity.row("2 for 1 croissants").findViewById<LoadingToggleButton>(R.id.toggleStateButton).button.text == "Activated" }

        // after a new start the list shows it from the server
        val next = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idleUntil { next.titles().contains("2 for 1 croissants") }
        // The fresh shell reads the activation back from the server, not from the first activity.
        idleUntil { next.row("2 for 1 croissants").findViewById<LoadingToggleButton>(R.id.toggleStateButton).button.text == "Activated" }
    }

    @Test
    fun likingAnOfferIsKeptAndShowsTheTooltip() {
        startServer()
        signInAnna()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idleUntil { activity.titles().contains("2 for 1 croissants") }
        val row = activity.row("2 for 1 croissants")
        row.findViewById<View>(R.id.likeImageView).performClick()
        idleUntil { server.isLiked(ANNA, 102) }
        // Liking shows the row's tooltip; a second tap on the icon removes the like on the server.
        idleUntil { activity.row("2 for 1 croissants").findViewById<View>(R.id.tooltipView).visibility == View.VISIBLE }
        activity.row("2 for 1 croissants").findViewById<View>(R.id.likeImageView).performClick()
        idleUntil { !server.isLiked(ANNA, 102) }
    }

    /**
     * The primary navigation fragment of the nav host is the screen currently shown; its child
     * fragment manager holds the dialogs it opens.
     */
    private fun HostActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Depth first over the view tree, with an exact text match, and unlike texts() it ignores
     * visibility.
     */
    private fun View.findText(text: String): Boolean = when {
        this is TextView && this.text.toString() == text -> true
        this is ViewGroup -> (0 until childCount).any { getChildAt(it).findText(text) }
        else -> false
    }

    private fun openDetails(title: String): HostActivity {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idleUntil { activity.titles().contains(title) }
        activity.row(title).findViewById<View>(R.id.mainLayout).performClick()
        idleUntil { activity.destination() == R.id.offerDetailsFragment }
        // Safe calls, since titleTextView is null until the details view exists; the matching
        // title shows the right offer loaded.
        idleUntil { activity.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == title }
        return activity
    }

    @Test
    fun detailsShowTheOfferAndActivateIt() {
        startServer()
        signInAnna()
        val activity = openDetails("2 for 1 croissants")
        assertEquals("While stocks last.", activity.findViewById<TextView>(R.id.conditionTextTextView).text.toString())
        activity.findViewById<LoadingToggleButton>(R.id.activateToggleButton).button.performClick()
        idleUntil { server.isActivated(ANNA, 102) }
        // The activation dialog is added with a tag to the details screen's own child fragment
        // manager.
        idleUntil { activity.screen().childFragmentManager.findFragmentByTag("offer-activated-dialog") != null }

        activity.findViewById<View>(R.id.likeImageView).performClick()
        idleUntil { server.isLiked(ANNA, 102) }
    }

    @Test
    fun linkedOfferOpensItsPage() {
        startServer()
        signInAnna()
        val activity = openDetails("New: iced coffee")
        val linked = activity.findViewById<Button>(R.id.linkedOffer)
        idleUntil { linked.visibility == View.VISIBLE }
        assertEquals("20% off all coffee drinks", linked.text.toString())
        linked.performClick()
        idleUntil { activity.destination() == R.id.specialDetailsFragment }
        val web = activity.findViewById<WebView>(R.id.webView)
        // The special's page is rendered through loadDataWithBaseURL, whose data Robolectric's
        // shadow keeps for this check.
        idleUntil { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Enjoy 20% off") == true }
    }

    /** Taps share on the open offer details; returns the share sheet's view. */
    private fun HostActivity.openShareSheet(): View {
        // Looked up on the activity, this finds the details screen's share button; inside the
        // sheet, the same id is found through the returned root.
        val shareButton = findViewById<Button>(R.id.shareButton)
        idleUntil { shareButton.visibility == View.VISIBLE }
        shareButton.performClick()
        idleUntil { destination() == R.id.shareFragment }
        // single() requires exactly one dialog fragment under the nav host, the share sheet; its
        // dialog's decor view is returned.
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
    }

    @Test
    fun shareSendsTheCouponToAFriendAndShowsErrors() {
        startServer()
        signInAnna()
        val activity = openDetails("2 for 1 croissants")
        val root = activity.openShareSheet()
        val phone = root.findViewById<EditText>(R.id.phoneInput)
        assertEquals("+41", phone.text.toString())

        // the country code alone is refused before any request
        root.findViewById<Button>(R.id.shareButton).performClick()
        idleUntil { root.findText("Please enter a valid phone number.") }

        phone.setText("+41795550000")
        root.findViewById<Button>(R.id.shareButton).performClick()
        idleUntil { server.isShared(ANNA, 102) }
        // peek leaves the chooser intent queued instead of consuming it.
        idleUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }

        // a coupon already shared is refused by the server
        root.findViewById<Button>(R.id.shareButton).performClick()
        idleUntil { root.findText("The offer could not be shared. Please try again.") }
    }

    @Test
    fun shareGivesAStampOfTheStampCard() {
        startServer()
        signInAnna()
        val activity = openDetails("Coffee stamp card")
        val root = activity.openShareSheet()
        root.findViewById<EditText>(R.id.phoneInput).setText("+41795550001")
        root.findViewById<Button>(R.id.shareButton).performClick()
        // The share log entries are matched on their text; a stamp card share carries StampCard.
        idleUntil { server.shares(ANNA).any { it.toString().contains("StampCard") } }
    }

    @Test
    fun unreachableServerShowsAMessageAndEndsTheRefresh() {
        startServer()
        // Stopped before the shell starts, so the first list request already fails.
        server.stop()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idleUntil { activity.snackbar() != null }
        // The failure ends the refresh spinner as well as showing the snackbar.
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
    }
}
