package com.cymeren.kkiosk

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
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
import com.cymeren.kkiosk.AuthTestSupport.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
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
import androidx.navigation.Navigation
import com.cymeren.kkiosk.screens.offers.details.OfferDetailsFragment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OffersTest {

    private var server: StubServer? = null

    @After
    fun tearDown() {
        stopKoin()
        server?.stop()
        System.clearProperty("kkiosk.server")
    }

    private fun startServer(seed: String? = null): StubServer {
        val started = if (seed == null) StubServer.start(0) else StubServer.start(0, seed)
        System.setProperty("kkiosk.server", started.url())
        server = started
        return started
    }

    private fun signInAnna() {
        PreferenceManager(RuntimeEnvironment.getApplication()).saveUid(server!!.uid("+41791234567"))
    }

    private fun HostActivity.titles(): List<String> {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.offerTitleTextView).text.toString() }
    }

    private fun HostActivity.row(title: String): View {
        titles()
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.offerTitleTextView).text.toString() == title }
    }

    @Test
    fun shellOpensOnTheOffersAndSwitchesSections() {
        startServer()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(R.id.navigationOffersSection, navigation.selectedItemId)
        assertEquals(5, navigation.menu.size())
        waitFor { activity.titles().contains("20% off all coffee drinks") }
        // a guest sees no like icons
        assertEquals(View.GONE, activity.row("20% off all coffee drinks").findViewById<View>(R.id.likeImageView).visibility)

        // a guest's activate opens the sign-in prompt
        activity.row("20% off all coffee drinks").findViewById<LoadingToggleButton>(R.id.toggleStateButton).button.performClick()
        waitFor { activity.destination() == R.id.notAuthorizedFragment }

        // a forced logout returns to the launcher activity
        org.greenrobot.eventbus.EventBus.getDefault().post(com.cymeren.kkiosk.data.models.LogoutEvent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(com.cymeren.kkiosk.screens.main.MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // a member's shell badges the new rewards on the Rewards tab until it is opened
        signInAnna()
        val tabs = Robolectric.buildActivity(HostActivity::class.java).setup().get().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        waitFor { tabs.getBadge(R.id.navigationRewardsSection)?.number == 6 }
        tabs.selectedItemId = R.id.navigationRewardsSection
        waitFor { tabs.getBadge(R.id.navigationRewardsSection) == null }
    }

    @Test
    fun offersListFiltersByTabAndRefreshes() {
        startServer()
        signInAnna()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        waitFor { activity.titles().contains("Coffee stamp card") }
        assertTrue(activity.titles().containsAll(listOf("20% off all coffee drinks", "Summer specials")))
        assertFalse(activity.titles().contains("kkiosk points"))

        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt(1)!!.select()
        waitFor { !activity.titles().contains("Coffee stamp card") }
        assertTrue(activity.titles().all { it != "Summer specials" })
        tabs.getTabAt(3)!!.select()
        waitFor { activity.titles() == listOf("Summer specials", "New: iced coffee") }

        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        refresh.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { !refresh.isRefreshing }
    }

    @Test
    fun noOffersShowsTheEmptyState() {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.add("sections", JsonArray())
        startServer(seed.toString())
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        waitFor { server!!.requests().any { it.contains("content") } }
        waitFor { activity.findViewById<View>(R.id.noItemsLayout).visibility == View.VISIBLE }
    }

    @Test
    fun activatingAnOfferIsKeptByTheServer() {
        startServer()
        signInAnna()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        waitFor { activity.titles().contains("2 for 1 croissants") }
        activity.row("2 for 1 croissants").findViewById<LoadingToggleButton>(R.id.toggleStateButton).button.performClick()
        waitFor { server!!.isActivated("+41791234567", 102) }
        waitFor { activity.row("2 for 1 croissants").findViewById<LoadingToggleButton>(R.id.toggleStateButton).button.text == "Activated" }

        // after a new start the list shows it from the server
        val next = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        waitFor { next.titles().contains("2 for 1 croissants") }
        waitFor { next.row("2 for 1 croissants").findViewById<LoadingToggleButton>(R.id.toggleStateButton).button.text == "Activated" }
    }

    @Test
    fun likingAnOfferIsKeptAndShowsTheTooltip() {
        startServer()
        signInAnna()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        waitFor { activity.titles().contains("2 for 1 croissants") }
        val row = activity.row("2 for 1 croissants")
        row.findViewById<View>(R.id.likeImageView).performClick()
        waitFor { server!!.isLiked("+41791234567", 102) }
        waitFor { activity.row("2 for 1 croissants").findViewById<View>(R.id.tooltipView).visibility == View.VISIBLE }
        activity.row("2 for 1 croissants").findViewById<View>(R.id.likeImageView).performClick()
        waitFor { !server!!.isLiked("+41791234567", 102) }
    }

    private fun HostActivity.destination() = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id

    private fun HostActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun View.findText(text: String): Boolean = when {
        this is TextView && this.text.toString() == text -> true
        this is ViewGroup -> (0 until childCount).any { getChildAt(it).findText(text) }
        else -> false
    }

    private fun openDetails(title: String): HostActivity {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        waitFor { activity.titles().contains(title) }
        activity.row(title).findViewById<View>(R.id.mainLayout).performClick()
        waitFor { activity.destination() == R.id.offerDetailsFragment }
        waitFor { activity.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == title }
        return activity
    }

    @Test
    fun detailsShowTheOfferAndActivateIt() {
        startServer()
        signInAnna()
        val activity = openDetails("2 for 1 croissants")
        assertEquals("While stocks last.", activity.findViewById<TextView>(R.id.conditionTextTextView).text.toString())
        activity.findViewById<LoadingToggleButton>(R.id.activateToggleButton).button.performClick()
        waitFor { server!!.isActivated("+41791234567", 102) }
        waitFor { activity.screen().childFragmentManager.findFragmentByTag("offer-activated-dialog") != null }

        activity.findViewById<View>(R.id.likeImageView).performClick()
        waitFor { server!!.isLiked("+41791234567", 102) }
    }

    @Test
    fun linkedOfferOpensItsPage() {
        startServer()
        signInAnna()
        val activity = openDetails("New: iced coffee")
        val linked = activity.findViewById<Button>(R.id.linkedOffer)
        waitFor { linked.visibility == View.VISIBLE }
        assertEquals("20% off all coffee drinks", linked.text.toString())
        linked.performClick()
        waitFor { activity.destination() == R.id.specialDetailsFragment }
        val web = activity.findViewById<WebView>(R.id.webView)
        waitFor { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Enjoy 20% off") == true }
    }

    /** Taps share on the open offer details; returns the share sheet's view. */
    private fun HostActivity.openShareSheet(): View {
        val shareButton = findViewById<Button>(R.id.shareButton)
        waitFor { shareButton.visibility == View.VISIBLE }
        shareButton.performClick()
        waitFor { destination() == R.id.shareFragment }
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
        waitFor { root.findText("Please enter a valid phone number.") }

        phone.setText("+41795550000")
        root.findViewById<Button>(R.id.shareButton).performClick()
        waitFor { server!!.isShared("+41791234567", 102) }
        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }

        // a coupon already shared is refused by the server
        root.findViewById<Button>(R.id.shareButton).performClick()
        waitFor { root.findText("The offer could not be shared. Please try again.") }
    }

    @Test
    fun shareGivesAStampOfTheStampCard() {
        startServer()
        signInAnna()
        val activity = openDetails("Coffee stamp card")
        val root = activity.openShareSheet()
        root.findViewById<EditText>(R.id.phoneInput).setText("+41795550001")
        waitFor { true }
        root.findViewById<Button>(R.id.shareButton).performClick()
        waitFor { server!!.shares("+41791234567").any { it.toString().contains("StampCard") } }
    }

    @Test
    fun unreachableServerShowsAMessageAndEndsTheRefresh() {
        startServer().stop()
        server = null
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.isNotEmpty() == true }
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
    }
}
