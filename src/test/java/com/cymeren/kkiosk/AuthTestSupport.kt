package com.cymeren.kkiosk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.cymeren.kkiosk.stub.StubServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the sign-in, prompt and logout tests share: the stand-in server, the looper, the screen's texts. */
object AuthTestSupport {
    const val ANNA = "+41791234567"
    const val DORA = "+41790000008"

    /** A fresh stand-in server that the app's base URLs point at, and a fresh event bus. */
    fun startServer(): StubServer {
        // Activities of earlier tests stay registered on the static event bus; a new bus keeps
        // their subscriptions out of this test.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        return StubServer.start(0).also { System.setProperty("kkiosk.server", it.url()) }
    }

    fun stop(server: StubServer) {
        stopKoin()
        server.stop()
        System.clearProperty("kkiosk.server")
    }

    /**
     * Runs the main looper, a frame at a time, until [condition] holds: the app's requests run on
     * Rx's IO threads and come back through the looper.
     */
    fun idleUntil(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for: $what")
            Thread.sleep(10)
        }
    }

    /** Idles the main looper every 20 ms until [condition] holds, for at most 10 s. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not met in time", condition())
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun Activity.navController(): NavController = findNavController(R.id.nav_host_fragment)

    /** The visible texts under [view]. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    fun Activity.texts(): List<String> = texts(window.decorView)
}
