/*
 * Checks the launcher under Robolectric: a first start shows the tutorial, continuing without an
 * account opens HostActivity and makes later starts go straight there, and meetsMinVersion
 * compares dotted versions part by part.
 */
package com.cymeren.kkiosk

import android.widget.Button
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.screens.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() {
        // Clears Koin's global context so that the next test's application can start Koin again.
        stopKoin()
    }

    @Test
    fun launcherShowsTheTutorial() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Sign in", activity.findViewById<Button>(R.id.login).text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun continueWithoutAccountOpensTheShellAndTheNextStartGoesThere() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        first.findViewById<Button>(R.id.continueUnauthenticated).performClick()
        assertEquals(HostActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        assertTrue(first.isFinishing)

        // A second launch in the same test starts HostActivity and finishes at once, so the guest
        // choice made above is remembered.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(HostActivity::class.java.name, shadowOf(next).nextStartedActivity.component?.className)
        assertTrue(next.isFinishing)
    }

    @Test
    fun versionCheckComparesDottedNumbers() {
        assertTrue(com.cymeren.kkiosk.screens.main.meetsMinVersion("3.6.5", "0.0.0"))
        // 3.10.0 meets 3.9 because 10 is above 9 as a number, while a text comparison would rank
        // 3.10 below 3.9.
        assertTrue(com.cymeren.kkiosk.screens.main.meetsMinVersion("3.10.0", "3.9"))
        assertFalse(com.cymeren.kkiosk.screens.main.meetsMinVersion("3.6.5", "3.7"))
    }
}
