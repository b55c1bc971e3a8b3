/*
 * Checks the prompts MainActivity raises on start and on posted events, under Robolectric with a
 * stub server started before each test. Remote config values are set before launch() builds the
 * activity, because the prompts are decided as it comes up, and FirebaseRemoteConfig is reset both
 * before and after each test so no test sees another's values. shownDialog reads Robolectric's
 * latest dialog only while it is showing, so a null result means the prompt has closed. launch()
 * keeps the controller so tearDown can take the activity down.
 */
package com.cymeren.kkiosk

import android.app.Dialog
import android.view.MotionEvent
import android.widget.RatingBar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.cymeren.kkiosk.AuthTestSupport.idle
import com.cymeren.kkiosk.AuthTestSupport.texts
import com.cymeren.kkiosk.data.models.MaintenanceEvent
import com.cymeren.kkiosk.data.models.UpdateRequiredEvent
import com.cymeren.kkiosk.screens.main.MainActivity
import com.cymeren.kkiosk.stub.StubServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The update, maintenance and rate-app prompts of MainActivity.onResume and of their events. */
@RunWith(RobolectricTestRunner::class)
class PromptsTest {
    private lateinit var server: StubServer
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        server = AuthTestSupport.startServer()
        FirebaseRemoteConfig.reset()
    }

    @After
    fun tearDown() {
        // Takes the launched activity through pause, stop and destroy; a test that never launched
        // leaves the controller null and skips this.
        controller?.pause()?.stop()?.destroy()
        FirebaseRemoteConfig.reset()
        AuthTestSupport.stop(server)
    }

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()

    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Fails with a null pointer error when no dialog is showing, so asserting on its texts also
     * asserts that a prompt is up.
     */
    private fun dialogTexts() = texts(shownDialog()!!.window!!.decorView)

    @Test
    fun aFirstStartShowsTheTutorialAndTheRatePromptOnceAndFiveStarsOpenTheStore() {
        val activity = launch()
        assertTrue(texts(activity.window.decorView).contains("Sign in"))
        assertTrue(dialogTexts().contains(activity.getString(R.string.rate_app_title)))
        rate(5)
        assertNull(shownDialog())
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("details?id=com.example.storeapp"))
        // Five stars leave the prompt for the store page; this second build of the activity then
        // shows no dialog, so the prompt appears once only. It is not the kept controller, so it
        // is taken down here.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(shownDialog())
        next.pause().stop().destroy()
    }

    @Test
    fun twoStarsDismissTheRatePromptAndOpenNothing() {
        val activity = launch()
        rate(2)
        assertNull(shownDialog())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun rate(stars: Int) {
        val bar = shownDialog()!!.findViewById<RatingBar>(R.id.ratingBar)
        // Touches inside the wanted star, 0.3 of a star short of its right edge: with 5 stars on a
        // 500 pixel bar, 5 stars give x = 500 * 4.7 / 5 = 470, within the fifth star's 400 to 500
        // span.
        val x = bar.width * (stars - 0.3f) / bar.numStars
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, 1f, 0)) }
    }

    @Test
    fun anOlderVersionThanTheMinimumAsksForTheUpdate() {
        // Set before launch so the start-up check already sees a minimum of 9.0.0, which the test
        // expects to be above the installed version.
        FirebaseRemoteConfig.getInstance().setRemoteValue("minimalVersionAndroid", "9.0.0")
        val activity = launch()
        assertTrue(dialogTexts().contains(activity.getString(R.string.new_version_text)))
        (shownDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("details?id=com.example.storeapp"))
    }

    @Test
    fun anActiveMaintenanceWindowShowsTheMaintenanceMessage() {
        FirebaseRemoteConfig.getInstance().setRemoteValue("maintenance", "{\"active\":true}")
        val activity = launch()
        assertTrue(dialogTexts().contains(activity.getString(R.string.maintenance_message)))
    }

    @Test
    fun theEventsShowTheirPrompts() {
        val activity = launch()
        EventBus.getDefault().post(UpdateRequiredEvent())
        // Lets the main looper run so the posted event reaches the activity before the dialog is
        // read.
        idle()
        assertTrue(dialogTexts().contains(activity.getString(R.string.new_version_text)))
        // Dismissed so that only the maintenance prompt is showing when the next texts are read.
        shownDialog()!!.dismiss()
        EventBus.getDefault().post(MaintenanceEvent())
        idle()
        assertTrue(dialogTexts().contains(activity.getString(R.string.maintenance_message)))
    }
}
