package com.cymeren.kkiosk

import android.widget.Button
import com.cymeren.kkiosk.screens.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launcherShowsTheTutorial() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Sign in", activity.findViewById<Button>(R.id.login).text.toString())
    }
}
