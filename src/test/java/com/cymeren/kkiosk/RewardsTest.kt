/*
 * Drives the rewards tab of HostActivity against a stub server, where Anna starts with 800 points
 * that the asserts trace through each redeem. openRewards starts the shell and waits for the
 * categories; openDetails goes from a category row to its full list and then to one reward,
 * waiting on the navigation destination and the texts at each step; redeem answers the
 * confirmation dialog. Each wait polls with idleUntil, since the screens fill in from the server
 * asynchronously, and the tests then check both the screen and the server's balance and
 * redemptions.
 */
package com.cymeren.kkiosk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.cymeren.kkiosk.AuthTestSupport.ANNA
import com.cymeren.kkiosk.AuthTestSupport.destination
import com.cymeren.kkiosk.AuthTestSupport.idle
import com.cymeren.kkiosk.AuthTestSupport.idleUntil
import com.cymeren.kkiosk.AuthTestSupport.navController
import com.cymeren.kkiosk.AuthTestSupport.signInAnna
import com.cymeren.kkiosk.AuthTestSupport.snackbar
import com.cymeren.kkiosk.AuthTestSupport.texts
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The rewards overview, a category's rewards, a reward's details and its redeem, in the main shell. */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = AuthTestSupport.startServer()
    }

    @After
    fun tearDown() = AuthTestSupport.stop(server)

    /** The shell, then the Rewards tab, once its categories have come. */
    private fun openRewards(): HostActivity {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Lets the shell finish its start-up before the tab is tapped.
        idle()
        activity.findViewById<View>(R.id.navigationRewardsSection).performClick()
        idleUntil("the reward categories") { activity.texts().contains("Drinks") }
        return activity
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string; null
     * when none matches.
     */
    private fun View.textView(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).textView(text) }
        else -> null
    }

    /** Taps the reward tile with this title. */
    private fun HostActivity.tapReward(title: String) {
        (window.decorView.textView(title)!!.parent as View).performClick()
        // Lets the tap's navigation settle; callers still wait for the new screen's content.
        idle()
    }

    private fun HostActivity.openDetails(category: String, title: String) {
        ((window.decorView.textView(category)!!.parent as View).findViewById<View>(R.id.allInCategoryButton)).performClick()
        // The category title's parent row holds its all-in-category button, so the click above
        // opens that category's full list.
        idleUntil("the category's rewards") { destination() == R.id.categoryRewardsFragment && texts().contains(title) }
        tapReward(title)
        // 800 points is Anna's balance as the details screen shows it, so this also waits for the
        // balance to load.
        idleUntil("the reward's details with the points") { destination() == R.id.rewardDetailsFragment && texts().containsAll(listOf(title, "800 points")) }
    }

    /** Taps redeem and answers the confirmation. */
    private fun HostActivity.redeem(answer: WhichButton) {
        // The click raises a confirmation; the latest dialog is taken as that MaterialDialog, so a
        // redeem that shows no dialog fails here.
        findViewById<View>(R.id.redeemButton).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(answer).performClick()
    }

    @Test
    fun overviewShowsPointsFeaturedRewardAndCategories() {
        signInAnna()
        val activity = openRewards()
        idleUntil("the points") { activity.texts().contains("800 points") }
        val texts = activity.texts()
        assertTrue(texts.containsAll(listOf("Any large coffee drink, free.", "Redeem for 250 points")))
        assertTrue(texts.containsAll(listOf("Drinks", "Snacks", "Vouchers", "Free coffee", "150 points", "Free croissant")))
        // the featured category is the banner, not a row
        assertFalse(texts.contains("Featured"))
        // The points amount links to the points history.
        activity.findViewById<View>(R.id.pointAmountText).performClick()
        assertEquals(R.id.pointsHistoryFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun allInCategoryListsItsRewardsAndOpensOne() {
        signInAnna()
        val activity = openRewards()
        activity.openDetails("Drinks", "Free smoothie")
        assertTrue(activity.texts().containsAll(listOf("A fresh smoothie, 3 dl.", "Redeem for 300 points")))
        // Returns from the details to the category list, which must show only the Drinks rewards.
        activity.navController().popBackStack()
        idleUntil("the category again") { activity.texts().containsAll(listOf("Free coffee", "Free smoothie")) }
        assertFalse(activity.texts().contains("Free croissant"))
    }

    @Test
    fun featuredRewardRedeemsAndShowsTheRedeemedScreen() {
        signInAnna()
        val activity = openRewards()
        // The featured banner's image opens the featured reward's details.
        activity.findViewById<View>(R.id.offerImage).performClick()
        idleUntil("the details' points") { activity.destination() == R.id.rewardDetailsFragment && activity.texts().contains("800 points") }
        assertTrue(activity.texts().contains("Large coffee of your choice"))
        activity.redeem(WhichButton.POSITIVE)
        idleUntil("the redeemed screen") { activity.destination() == R.id.redeemedRewardFragment }
        // The redeemed screen is a dialog fragment inside the nav host's child fragment manager;
        // single() fails unless exactly one is there.
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().single()
        assertTrue(texts(sheet.requireView()).contains("Large coffee of your choice"))
        // 800 - 250 = 550: one 250 point redemption was booked on the server.
        assertEquals(550, server.pointsBalance(ANNA))
        assertEquals(1, server.redemptions(ANNA).size)
    }

    @Test
    fun tooFewPointsOrCancelRedeemNothing() {
        signInAnna()
        val activity = openRewards()
        activity.openDetails("Vouchers", "CHF 10 voucher")
        // Clicked directly, since with too few points the message is expected without a
        // confirmation dialog.
        activity.findViewById<View>(R.id.redeemButton).performClick()
        idleUntil("the message") { activity.snackbar() == "You need more points for this reward." }

        // Two pops go from the voucher details through its category list back to the overview.
        activity.navController().popBackStack()
        activity.navController().popBackStack()
        idle()
        activity.openDetails("Snacks", "Free croissant")
        activity.redeem(WhichButton.NEGATIVE)
        idle()
        // Cancelling keeps the details screen, the 800 points and no redemption.
        assertEquals(R.id.rewardDetailsFragment, activity.destination())
        assertEquals(800, server.pointsBalance(ANNA))
        assertTrue(server.redemptions(ANNA).isEmpty())
    }

    @Test
    fun serverRejectsWhenThePointsWereSpentMeanwhile() {
        signInAnna()
        val activity = openRewards()
        activity.openDetails("Snacks", "Sandwich of your choice")
        // the app still knows 800 points: no request of the screen may reach the server after the spending
        var count = -1
        var since = 0L
        // Waits until the request count has not changed for more than 500 ms of wall time;
        // starting at -1 makes the first check record the count and start the clock.
        idleUntil("the app's requests settled") {
            if (server.requests().size != count) { count = server.requests().size; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 500
        }
        // 800 - 700 = 100 now on the server, while the screen still shows 800, so only the server
        // can refuse.
        server.addPoints(ANNA, -700, "Spent at the till")
        activity.redeem(WhichButton.POSITIVE)
        idleUntil("the server's answer") { activity.snackbar() == "You do not have enough points for this reward." }
        assertEquals(R.id.rewardDetailsFragment, activity.destination())
        // The rejected redeem takes no points: the balance stays at 100.
        assertEquals(100, server.pointsBalance(ANNA))
        assertTrue(server.redemptions(ANNA).isEmpty())
    }

    @Test
    fun guestSeesRewardsButRedeemOpensTheSignInPrompt() {
        // Without signInAnna the shell runs as a guest, so no points are shown and redeem leads to
        // the sign-in prompt instead of a confirmation.
        val activity = openRewards()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pointAmountText).visibility)
        activity.findViewById<View>(R.id.offerImage).performClick()
        idleUntil("the details") { activity.destination() == R.id.rewardDetailsFragment }
        activity.findViewById<View>(R.id.redeemButton).performClick()
        idleUntil("the sign-in prompt") { activity.destination() == R.id.notAuthorizedFragment }
        assertTrue(server.redemptions(ANNA).isEmpty())
    }
}
