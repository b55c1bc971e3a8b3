/*
 * Drives the settings, discount group and invite-a-friend screens of HostActivity against a stub
 * server, with Anna signed in before each shell is built. openAsAnna navigates straight to a
 * destination; rows, names, row and switchOf read the rows that a RecyclerView has laid out, and
 * openGroupCode walks from the settings through the join list to a group's code entry. The tests
 * act on views, wait with idleUntil for the asynchronous server round trips, then check group
 * membership, recruits and snackbar messages. The server is a field, so each test's fresh instance
 * starts its own and tearDown stops it.
 */
package com.cymeren.kkiosk

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cymeren.kkiosk.AuthTestSupport.ANNA
import com.cymeren.kkiosk.AuthTestSupport.destination
import com.cymeren.kkiosk.AuthTestSupport.idle
import com.cymeren.kkiosk.AuthTestSupport.idleUntil
import com.cymeren.kkiosk.AuthTestSupport.navController
import com.cymeren.kkiosk.AuthTestSupport.signInAnna
import com.cymeren.kkiosk.AuthTestSupport.snackbar
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings, discount groups by code or QR scan, and invite a friend, signed in as Anna. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val server: StubServer = AuthTestSupport.startServer()

    @After
    fun tearDown() = AuthTestSupport.stop(server)

    /** The shell, signed in as Anna ([birthYear] makes her younger), at [destination]. */
    private fun openAsAnna(destination: Int, birthYear: Int? = null): HostActivity {
        // Signed in before the activity is built, so the shell starts with Anna's session; a
        // non-null birthYear is passed on to change her age.
        signInAnna(birthYear)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        idle()
        activity.navController().navigate(destination)
        idle()
        return activity
    }

    private fun HostActivity.rows(list: Int): List<View> {
        val recycler = findViewById<RecyclerView>(list)
        // A missing or hidden list counts as empty, so a list that hides when it has no groups
        // reads as no names.
        if (recycler == null || recycler.visibility != View.VISIBLE) return emptyList()
        // Only the children the RecyclerView has laid out are read, not every item of its adapter.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun HostActivity.names(list: Int) = rows(list).map { it.findViewById<TextView>(R.id.groupName).text.toString() }

    /**
     * first throws when no row has this name, which fails the test at once.
     */
    private fun HostActivity.row(list: Int, name: String) = rows(list).first { it.findViewById<TextView>(R.id.groupName).text == name }

    /**
     * The switch inside the row's LoadingToggleSwitch, whose checked state the tests follow.
     */
    private fun HostActivity.switchOf(name: String) =
        row(R.id.userConfigGroupsList, name).findViewById<com.cymeren.kkiosk.ui.view.LoadingToggleSwitch>(R.id.groupSwitch).switchView

    private fun consentDialog(): AlertDialog {
        // Waits for a shown dialog and takes it as the consent AlertDialog; another kind of dialog
        // would fail the cast.
        idleUntil("the consent dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Settings -> join -> the group's code entry. */
    private fun openGroupCode(group: String): HostActivity {
        val activity = openAsAnna(R.id.settingsFragment)
        idleUntil("the settings") { activity.findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.joinGroup).performClick()
        idleUntil("the discount groups") { activity.names(R.id.recyclerView).contains(group) }
        activity.row(R.id.recyclerView, group).performClick()
        idleUntil("the code entry") { activity.destination() == R.id.groupCodeFragment }
        return activity
    }

    @Test
    fun settingsSwitchesJoinAndLeaveOfferGroupsOnTheServer() {
        val activity = openAsAnna(R.id.settingsFragment)
        idleUntil("the offer groups") { activity.names(R.id.userConfigGroupsList).size == 3 }
        // The offer groups come in this order, with Weekly specials already joined and no code
        // group shown.
        assertEquals(listOf("Coffee lovers", "Weekly specials", "Tobacco offers"), activity.names(R.id.userConfigGroupsList))
        assertTrue(activity.switchOf("Weekly specials").isChecked)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.codeConfigGroupsList).visibility)

        // A click on the row, not only on its switch, leaves the group; on the server Weekly
        // specials is the newsletter group.
        activity.row(R.id.userConfigGroupsList, "Weekly specials").performClick()
        idleUntil("leaving the specials") { !server.isGroupMember(ANNA, "newsletter") }

        // the tobacco group asks for consent first
        activity.switchOf("Tobacco offers").performClick()
        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("joining tobacco") { server.isGroupMember(ANNA, "tobacco") }
        // Both switches must come to match the server: tobacco on, Weekly specials still off.
        idleUntil("the switches follow") { activity.switchOf("Tobacco offers").isChecked && !activity.switchOf("Weekly specials").isChecked }
    }

    @Test
    fun tobaccoNeedsConsentAndAnAdult() {
        val activity = openAsAnna(R.id.settingsFragment)
        idleUntil("the offer groups") { activity.names(R.id.userConfigGroupsList).size == 3 }
        activity.switchOf("Tobacco offers").performClick()
        consentDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Declining the consent sets the switch back, and no join reaches the server.
        idleUntil("the switch goes back") { !activity.switchOf("Tobacco offers").isChecked }
        assertFalse(server.isGroupMember(ANNA, "tobacco"))

        // a member under 18 does not see the tobacco group
        val young = openAsAnna(R.id.settingsFragment, birthYear = 2015)
        // A second shell is built with a birth year that makes her under 18, and only two offer
        // groups are listed.
        idleUntil("the offer groups") { young.names(R.id.userConfigGroupsList).size == 2 }
        assertFalse(young.names(R.id.userConfigGroupsList).contains("Tobacco offers"))
    }

    @Test
    fun aDiscountGroupIsJoinedByCodeAndLeftAgain() {
        val activity = openGroupCode("Students")
        // Typing the code is enough; no button is clicked, and the screen returns to the groups
        // list once the server has accepted it.
        activity.findViewById<EditText>(R.id.codeInputView).setText("24681357")
        idleUntil("joined and back") { activity.destination() == R.id.discountGroupsFragment }
        assertTrue(server.isGroupMember(ANNA, "students"))
        // The joined group leaves the join list, so only Partner companies is left.
        idleUntil("the list without the group") { activity.names(R.id.recyclerView) == listOf("Partner companies") }

        // back on the settings the group can be left
        activity.onBackPressed()
        // Back on the settings, the joined group is listed among the code groups, which now show.
        idleUntil("the code groups") { activity.names(R.id.codeConfigGroupsList) == listOf("Students") }
        activity.row(R.id.codeConfigGroupsList, "Students").performClick()
        idleUntil("left") { !server.isGroupMember(ANNA, "students") }
        // After leaving, the code groups list hides, so rows reads it as empty.
        idleUntil("the code groups hide") { activity.names(R.id.codeConfigGroupsList).isEmpty() }
    }

    @Test
    fun aWrongGroupCodeShowsTheServersError() {
        val activity = openGroupCode("Partner companies")
        // The server refuses this code for Partner companies, whose server group is employees.
        activity.findViewById<EditText>(R.id.codeInputView).setText("11112222")
        idleUntil("the error") { activity.snackbar() != null }
        assertEquals("The code is not valid for this group.", activity.snackbar())
        assertEquals(R.id.groupCodeFragment, activity.destination())
        assertFalse(server.isGroupMember(ANNA, "employees"))

        // back on the groups list, the code's keyboard is hidden
        val keyboard = shadowOf(app.getSystemService(InputMethodManager::class.java))
        // The keyboard opened for the code is still up after the error, and going back must hide
        // it.
        assertTrue(keyboard.isSoftInputVisible)
        activity.onBackPressed()
        idle()
        assertEquals(R.id.discountGroupsFragment, activity.destination())
        assertFalse(keyboard.isSoftInputVisible)
    }

    @Test
    fun aScannedQrCodeJoinsTheGroup() {
        // Granted before the screen opens, so the scanner can start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = openGroupCode("Partner companies")
        activity.findViewById<View>(R.id.scanQrButton).performClick()
        idle()
        assertEquals(R.id.qrCodeScannerFragment, activity.destination())
        // what is not an 8-digit code is passed over
        CameraScannerManager.scan("https://kkiosk.example")
        assertEquals(R.id.qrCodeScannerFragment, activity.destination())
        // An 8-digit code joins the group and returns to the groups list.
        CameraScannerManager.scan("13572468")
        idleUntil("joined and back") { activity.destination() == R.id.discountGroupsFragment }
        assertTrue(server.isGroupMember(ANNA, "employees"))
    }

    @Test
    fun withoutTheCameraTheScannerSaysWhy() {
        val activity = openGroupCode("Students")
        activity.findViewById<View>(R.id.scanQrButton).performClick()
        idle()
        // Without the camera permission the scanner screen opens but shows this message and hides
        // its advice.
        assertEquals(app.getString(R.string.scanner_permission_denied), activity.snackbar())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.advice).visibility)
        // no scanner runs, so a code shown to the camera joins nothing
        CameraScannerManager.scan("24681357")
        idle()
        assertEquals(R.id.qrCodeScannerFragment, activity.destination())
    }

    @Test
    fun inviteAFriendSharesTheServersSmsText() {
        val activity = openAsAnna(R.id.freeCoffeeFragment)
        activity.findViewById<EditText>(R.id.phoneEdt).setText("079 555 12 34")
        val share = activity.findViewById<Button>(R.id.shareButton)
        share.performClick()
        idleUntil("the share sheet") { shadowOf(activity).peekNextStartedActivity() != null }
        // The share is a chooser; the intent it wraps carries the SMS text, which ends in Anna's
        // invite link built from the server's msn.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Hi! I use the kkiosk app and get a free coffee. Join me with this link: https://kkiosk.example/invite/${server.msn(ANNA)}",
            sent.getStringExtra(Intent.EXTRA_TEXT))
        // The server has recorded one recruit for the number entered.
        assertEquals(1, server.recruits(ANNA).size)
        idleUntil("ready for the next friend") { share.isEnabled }
        // Once the button is enabled again the phone field has been cleared for the next friend.
        assertEquals("", activity.findViewById<EditText>(R.id.phoneEdt).text.toString())
    }

    @Test
    fun invitingAMemberSaysSo() {
        val activity = openAsAnna(R.id.freeCoffeeFragment)
        // The server already knows this number as a member, so the invite is refused with a
        // message.
        activity.findViewById<EditText>(R.id.phoneEdt).setText("+41797654321")
        activity.findViewById<Button>(R.id.shareButton).performClick()
        idleUntil("the message") { activity.snackbar() != null }
        assertEquals(app.getString(R.string.invite_friend_user_exist_error), activity.snackbar())
        assertTrue(server.recruits(ANNA).isEmpty())
        // The button stays usable after the refusal.
        assertTrue(activity.findViewById<Button>(R.id.shareButton).isEnabled)
    }
}
