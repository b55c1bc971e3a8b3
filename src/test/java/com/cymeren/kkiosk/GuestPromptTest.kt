/*
 * Checks the two bottom sheets a guest can meet in the host shell: the sign-in prompt and the
 * notification opt-in. setUp reaches the shell as a guest by tapping continueUnauthenticated on
 * the launcher and starting HostActivity from the intent it fired. open() then navigates to a
 * sheet's destination and returns the latest shown dialog. Every started activity is tracked and
 * torn down after the test.
 */
package com.cymeren.kkiosk

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.Button
import com.cymeren.kkiosk.AuthTestSupport.idle
import com.cymeren.kkiosk.AuthTestSupport.navController
import com.cymeren.kkiosk.AuthTestSupport.texts
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.screens.main.MainActivity
import com.cymeren.kkiosk.stub.StubServer
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The guest prompt and the push opt-in in the main shell of a guest. */
@RunWith(RobolectricTestRunner::class)
class GuestPromptTest {
    private lateinit var server: StubServer
    /**
     * Each started activity's controller, taken through pause, stop and destroy in tearDown;
     * runCatching keeps one failure from skipping the others.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    private lateinit var host: HostActivity

    @Before
    fun setUp() {
        server = AuthTestSupport.startServer()
        val launcher = start(Robolectric.buildActivity(MainActivity::class.java))
        launcher.findViewById<Button>(R.id.continueUnauthenticated).performClick()
        host = start(Robolectric.buildActivity(HostActivity::class.java, shadowOf(launcher).nextStartedActivity))
    }

    @After
    fun tearDown() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        AuthTestSupport.stop(server)
    }

    private fun <T : Activity> start(controller: ActivityController<T>): T =
        controller.setup().also { controllers.add(controller) }.get()

    private fun open(destination: Int): BottomSheetDialog? {
        host.navController().navigate(destination)
        idle()
        // ShadowDialog returns the dialog shown most recently; as? yields null for any other type,
        // and the tests' !! then fail.
        return ShadowDialog.getLatestDialog() as? BottomSheetDialog
    }

    @Test
    fun theGuestPromptSignsInOrCloses() {
        val sheet = open(R.id.notAuthorizedFragment)!!
        assertTrue(sheet.isShowing)
        assertTrue(texts(sheet.window!!.decorView).contains(host.getString(R.string.not_authorized_title)))

        sheet.findViewById<Button>(R.id.laterButton)!!.performClick()
        idle()
        assertFalse(sheet.isShowing)
        // Later closes the sheet and leaves the guest on the offers tab.
        assertEquals(R.id.navigationOffersSection, host.navController().currentDestination?.id)

        val again = open(R.id.notAuthorizedFragment)!!
        again.findViewById<Button>(R.id.signInButton)!!.performClick()
        idle()
        assertFalse(again.isShowing)
        // The sign-in opens on the phone screen, although this guest has completed the tutorial.
        val signIn = start(Robolectric.buildActivity(MainActivity::class.java, shadowOf(host).nextStartedActivity))
        assertFalse(signIn.isFinishing)
        assertEquals(R.id.authorizationFragment, signIn.navController().currentDestination?.id)
    }

    @Test
    fun thePushOptInOpensTheNotificationSettingsOrCloses() {
        val sheet = open(R.id.enableNotificationsFragment)!!
        assertTrue(texts(sheet.window!!.decorView).contains(host.getString(R.string.enable_notifications_text)))
        sheet.findViewById<Button>(R.id.enableButton)!!.performClick()
        idle()
        assertFalse(sheet.isShowing)
        // Enable closes the sheet and fires the app notification settings intent, addressed to
        // this package through EXTRA_APP_PACKAGE.
        val settings: Intent = shadowOf(host).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(host.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        val again = open(R.id.enableNotificationsFragment)!!
        // Skip closes the sheet as well.
        again.findViewById<Button>(R.id.skipButton)!!.performClick()
        idle()
        assertFalse(again.isShowing)
    }
}
