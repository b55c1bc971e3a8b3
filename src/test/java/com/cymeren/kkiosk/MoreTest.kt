/*
 * Tests the More tab of the host shell for a signed-in member and for a guest: which rows show,
 * where each row leads, the Intercom help centre and messenger, the hidden dev menu, and the
 * profile form with its validation. The helpers open the tab, click, go back and check visibility,
 * and each one drains the main looper so navigation has settled before the next assertion.
 * Server-side effects are read back from the StubServer. Intercom activity is read from its
 * recorded calls and counters.
 */
package com.cymeren.kkiosk

import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.cymeren.kkiosk.AuthTestSupport.ANNA
import com.cymeren.kkiosk.AuthTestSupport.destination
import com.cymeren.kkiosk.AuthTestSupport.idle
import com.cymeren.kkiosk.AuthTestSupport.idleUntil
import com.cymeren.kkiosk.AuthTestSupport.navController
import com.cymeren.kkiosk.AuthTestSupport.signInAnna
import com.cymeren.kkiosk.AuthTestSupport.texts
import com.cymeren.kkiosk.enums.HelpItem
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.screens.main.MainActivity
import com.cymeren.kkiosk.stub.StubServer
import io.intercom.android.sdk.Intercom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The More tab: its rows, help centre and messenger, the dev menu and the profile. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {
    private lateinit var server: StubServer
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        server = AuthTestSupport.startServer()
        // Reset for every test, since faqAndSupportOpenTheHelpCentreAndTheMessenger counts help
        // centre and messenger openings and matches an exact call sequence.
        Intercom.reset()
    }

    @After
    fun tearDown() = AuthTestSupport.stop(server)

    private fun openMore(): HostActivity {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Clicks the tab's view in the bottom navigation, then idles so the More screen is shown
        // before the helpers read it.
        activity.findViewById<View>(R.id.navigationMoreSection).performClick()
        idle()
        return activity
    }

    private fun openMoreAsAnna(): HostActivity {
        signInAnna()
        return openMore()
    }

    /** Picks the birth date in the profile's date picker dialog. */
    private fun HostActivity.pickBirthDate(year: Int, month: Int, day: Int) {
        click(R.id.birthDateTextView)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Date of birth"))
        // DatePicker months start at zero, so month 2 is March: pickBirthDate(1991, 2, 4) is
        // stored as birthMonth 3.
        dialog.findViewById<DatePicker>(R.id.datePicker).updateDate(year, month, day)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    private fun HostActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun HostActivity.back() {
        navController().popBackStack()
        idle()
    }

    /**
     * Checks only this view's own visibility, not its parents'; findViewById must find the id in
     * the activity.
     */
    private fun HostActivity.isShown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * getSerializable(String) is deprecated on newer APIs, hence the suppression; the value is the
     * helpItem navigation argument of the current back stack entry.
     */
    @Suppress("DEPRECATION")
    private fun HostActivity.helpItem() = navController().currentBackStackEntry?.arguments?.getSerializable("helpItem")

    /** Five three-finger taps on the version label. */
    private fun HostActivity.tapVersionFiveTimes() {
        val version = findViewById<View>(R.id.versionTextView)
        // All taps share one down time; each tap starts 60 ms after the one before, so the five
        // taps begin at start, +60, +120, +180 and +240 ms.
        val start = SystemClock.uptimeMillis()
        repeat(5) { tap ->
            val time = start + tap * 60L
            version.dispatchTouchEvent(MotionEvent.obtain(start, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            // Each tap is a down, a pointer-up reporting three pointers 10 ms later, and an up at
            // 20 ms, all at (0, 0).
            version.dispatchTouchEvent(threeFingerPointerUp(start, time + 10))
            version.dispatchTouchEvent(MotionEvent.obtain(start, time + 20, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        idle()
    }

    private fun threeFingerPointerUp(downTime: Long, time: Long): MotionEvent {
        val properties = Array(3) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(3) { MotionEvent.PointerCoords() }
        // ACTION_POINTER_UP is 6 and the index shift is 8, so pointer index 2 gives 6 or 512 =
        // 518: the third of three pointers lifting.
        val action = MotionEvent.ACTION_POINTER_UP or (2 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        // Pointer count 3 with ids 0 to 2 and zeroed coordinates; the remaining arguments are meta
        // state, button state, x and y precision of 1, device id, edge flags, source and flags.
        return MotionEvent.obtain(downTime, time, action, 3, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    @Test
    fun moreRowsOpenWhereTheCodeSendsThem() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With app notifications turned off, the push settings row is expected among the visible
        // rows.
        shadowOf(manager).setNotificationsEnabled(false)
        val activity = openMoreAsAnna()
        assertTrue(activity.isShown(R.id.loggedInContainer))
        assertTrue(activity.isShown(R.id.settingsContainer))
        assertTrue(activity.isShown(R.id.pushSettingsContainer))
        assertEquals("Version 3.6.5 (100)", activity.findViewById<TextView>(R.id.versionTextView).text.toString())

        activity.click(R.id.settingsContainer)
        assertEquals(R.id.settingsFragment, activity.destination())
        activity.back()
        activity.click(R.id.freeCoffeeContainer)
        assertEquals(R.id.freeCoffeeFragment, activity.destination())
        activity.back()
        activity.click(R.id.privacyContainer)
        // Privacy and terms share the web view screen and differ only in the helpItem argument.
        assertEquals(R.id.webViewFragment, activity.destination())
        assertEquals(HelpItem.PRIVACY, activity.helpItem())
        activity.back()
        activity.click(R.id.termsOfUseContainer)
        assertEquals(HelpItem.TERMS, activity.helpItem())
        activity.back()
        activity.click(R.id.pushSettingsContainer)
        // The push row starts the system settings activity instead of navigating, so the
        // destination stays on More.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(R.id.navigationMoreSection, activity.destination())
    }

    @Test
    fun faqAndSupportOpenTheHelpCentreAndTheMessenger() {
        val activity = openMoreAsAnna()
        // back from a sub-screen, one tap still opens one help centre
        activity.click(R.id.privacyContainer)
        activity.back()
        activity.click(R.id.faqContainer)
        activity.click(R.id.supportContainer)
        // One each, although privacy was opened and left first; each display call comes right
        // after an updateUser.
        assertEquals(1, Intercom.client().helpCenterShownCount)
        assertEquals(1, Intercom.client().messengerShownCount)
        assertEquals(listOf("updateUser", "displayHelpCenter", "updateUser", "displayMessenger"),
            Intercom.calls.filter { it == "updateUser" || it.startsWith("display") })
        assertEquals("Anna Muster", Intercom.client().userAttributes.name)
        assertEquals(R.id.navigationMoreSection, activity.destination())
    }

    @Test
    fun fiveThreeFingerTapsOpenTheDevMenuWhichCrashesOrCancels() {
        val activity = openMoreAsAnna()
        activity.tapVersionFiveTimes()
        assertEquals(R.id.devMenuFragment, activity.destination())
        assertTrue(activity.isShown(R.id.logoutButton))
        // The crash button's exception propagates out of performClick, so it is caught here.
        assertThrows(RuntimeException::class.java) { activity.findViewById<View>(R.id.forceCrashButton).performClick() }
        activity.click(R.id.cancelButton)
        assertEquals(R.id.navigationMoreSection, activity.destination())
    }

    @Test
    fun theProfileLoadsAndItsEditsAreSaved() {
        val activity = openMoreAsAnna()
        activity.click(R.id.profileContainer)
        assertEquals(R.id.profileFragment, activity.destination())
        val firstName = activity.findViewById<EditText>(R.id.firstNameEditText)
        idleUntil("the profile") { firstName.text.toString() == "Anna" }
        assertEquals("Muster", activity.findViewById<EditText>(R.id.lastNameEditText).text.toString())
        assertTrue(activity.findViewById<RadioButton>(R.id.femaleRadioButton).isChecked)
        assertEquals(ANNA, activity.findViewById<TextView>(R.id.phoneTextView).text.toString())

        firstName.setText("Anne")
        activity.click(R.id.maleRadioButton)
        activity.pickBirthDate(1991, 2, 4)
        activity.click(R.id.saveButton)
        // Waits for the return to More, then reads the saved profile straight from the server's
        // store.
        idleUntil("back at More") { activity.destination() == R.id.navigationMoreSection }

        val saved = server.profile(ANNA)
        assertEquals("Anne", saved["firstName"].asString)
        assertEquals("Muster", saved["lastName"].asString)
        assertEquals("m", saved["gender"].asString)
        // Order is day, month, year: the picker's zero-based month 2 comes back as 4, 3, 1991.
        assertEquals(listOf(4, 3, 1991), listOf("birthDay", "birthMonth", "birthYear").map { saved[it].asInt })
    }

    @Test
    fun validationErrorsBlockTheSaveAndTheServersRefusalIsShown() {
        val activity = openMoreAsAnna()
        activity.click(R.id.profileContainer)
        idleUntil("the profile") { activity.findViewById<EditText>(R.id.firstNameEditText).text.toString() == "Anna" }
        // A name of one space is refused like an empty one, and neither reaches the server, as the
        // UpdateUser check below shows.
        activity.findViewById<EditText>(R.id.firstNameEditText).setText(" ")
        activity.findViewById<EditText>(R.id.lastNameEditText).setText("")
        activity.click(R.id.saveButton)
        idleUntil("the messages") { activity.isShown(R.id.firstNameErrorTextView) }
        assertEquals("Please enter your first name.", activity.findViewById<TextView>(R.id.firstNameErrorTextView).text.toString())
        assertEquals("Please enter your last name.", activity.findViewById<TextView>(R.id.lastNameErrorTextView).text.toString())
        assertFalse(activity.isShown(R.id.birthDateErrorTextView))
        assertFalse(server.requests().any { it.contains("UpdateUser") })
        assertEquals(R.id.profileFragment, activity.destination())

        // Valid names but under the minimum age: the server refuses and its message shows.
        activity.findViewById<EditText>(R.id.firstNameEditText).setText("Anna")
        activity.findViewById<EditText>(R.id.lastNameEditText).setText("Muster")
        // Five years before the current year, on 1 January, which is under the minimum age named
        // in the server's message.
        activity.pickBirthDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 5, 0, 1)
        activity.click(R.id.saveButton)
        idleUntil("the refusal") { activity.texts().contains("You must be at least 16 years old to use the app.") }
        assertFalse(activity.isShown(R.id.firstNameErrorTextView))
        // The refusal leaves the stored profile untouched, still on the seeded 1990.
        assertEquals(1990, server.profile(ANNA)["birthYear"].asInt)
        assertEquals(R.id.profileFragment, activity.destination())
    }

    @Test
    fun aGuestSeesOnlyTheHelpRows() {
        val activity = openMore()
        assertFalse(activity.isShown(R.id.loggedInContainer))
        assertFalse(activity.isShown(R.id.pushSettingsContainer))
        assertTrue(listOf(R.id.faqContainer, R.id.supportContainer, R.id.privacyContainer, R.id.termsOfUseContainer)
            .all { activity.isShown(it) })
        // The same five taps as for a member, yet no visible logout button results for a guest.
        activity.tapVersionFiveTimes()
        assertFalse(activity.isShown(R.id.logoutButton))
    }

    @Test
    fun devMenuLogoutClearsTheSessionAndReturnsToTheTutorial() {
        val activity = openMoreAsAnna()
        activity.tapVersionFiveTimes()
        activity.click(R.id.logoutButton)
        // Logging out finishes the shell; the uid, user and token are cleared as in a forced
        // logout, and an Intercom logout is recorded.
        idleUntil("the shell closes") { activity.isFinishing }
        assertNull(koin.get<PreferenceManager>().uid)
        assertNull(koin.get<PreferenceManager>().getUser())
        assertEquals("", koin.get<AuthRepository>().getAccessToken())
        assertTrue(Intercom.calls.contains("logout"))

        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        val launcher = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertFalse(launcher.isFinishing)
        assertEquals(R.id.tutorialFragment, launcher.navController().currentDestination?.id)
    }
}
