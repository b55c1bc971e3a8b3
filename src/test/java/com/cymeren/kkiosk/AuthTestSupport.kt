package com.cymeren.kkiosk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.cymeren.kkiosk.data.models.UserData
import com.cymeren.kkiosk.data.models.remote.auth.Profile
import com.cymeren.kkiosk.data.models.remote.auth.Token
import com.cymeren.kkiosk.stub.StubServer
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the tests share: the stand-in server, Anna's sign-in, the looper, the screen's texts. */
object AuthTestSupport {
    const val ANNA = "+41791234567"
    const val DORA = "+41790000008"

    /**
     * Set by startServer; signInAnna reads it, so a test must call startServer first.
     */
    private lateinit var server: StubServer

    /** A fresh stand-in server ([seed] instead of seed.json when given) that the app's base URLs point at, and a fresh event bus. */
    fun startServer(seed: String? = null): StubServer {
        // Activities of earlier tests stay registered on the static event bus; a new bus keeps
        // their subscriptions out of this test.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Likewise the static snackbar queue: a snackbar still shown when an earlier test ended would
        // hold this test's back.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // Port 0 lets the system choose a free port; url() carries the chosen one.
        server = if (seed == null) StubServer.start(0) else StubServer.start(0, seed)
        return server.also { System.setProperty("kkiosk.server", it.url()) }
    }

    /**
     * Koin's global context is stopped so the next test's application can start it again, since
     * startKoin fails while one is running.
     */
    fun stop(server: StubServer) {
        stopKoin()
        server.stop()
        System.clearProperty("kkiosk.server")
    }

    /** Anna as the sign-in leaves her, on the server of [startServer]: uid, phone, loyalty user, profile ([birthYear] makes her younger) and session. */
    fun signInAnna(birthYear: Int? = null) {
        // GlobalContext.get() throws unless Koin has been started by the application.
        val preferences = GlobalContext.get().get<PreferenceManager>()
        preferences.saveUid(server.uid(ANNA))
        preferences.saveToken(ANNA)
        preferences.saveUser(Gson().fromJson(server.userData(ANNA), UserData::class.java))
        val profile = Gson().fromJson(server.profile(ANNA), Profile::class.java)
        preferences.saveProfile(if (birthYear == null) profile else profile.copy(birthYear = birthYear))
        // A session issued by the server, so ANNA's authenticated requests are accepted without
        // going through the sign-in screens.
        GlobalContext.get().get<AuthRepository>().saveToken(Token(accessToken = server.newSession(ANNA)))
    }

    /**
     * Runs the main looper, a frame at a time, until [condition] holds: the app's requests run on
     * Rx's IO threads and come back through the looper.
     */
    fun idleUntil(what: String = "the condition", timeoutMs: Long = 15_000, condition: () -> Boolean) {
        // The deadline is wall-clock time, because idleFor only advances the looper's clock while
        // the IO threads run in real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // 16 ms steps, about one frame, so posted delays and animations advance a little on
            // each pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for: $what")
            // Gives the IO threads real time to answer before the next pass.
            Thread.sleep(10)
        }
    }

    /**
     * Runs only what is already queued; use idleUntil when a request on another thread must come
     * back first.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun Activity.navController(): NavController = findNavController(R.id.nav_host_fragment)

    fun Activity.destination() = navController().currentDestination?.id

    /** The text of the snackbar shown, or null. */
    fun Activity.snackbar(): String? =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** The visible texts under [view]. */
    fun texts(view: View): List<String> {
        // A view that is not VISIBLE hides its whole subtree, so its children are never visited.
        if (view.visibility != View.VISIBLE) return emptyList()
        // Blank texts are dropped. Buttons and EditTexts count too, since they extend TextView.
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        // Order is the view's own text first, then its children depth-first in child order.
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    fun Activity.texts(): List<String> = texts(window.decorView)
}
