/*
 * Signs Dora in before each test with a session token chosen by the test, then checks that a
 * failing member request sends whichever activity is shown back to the tutorial with the session
 * wiped. Each test starts one or more activities through start(), which records their controllers
 * for teardown. It then fires a repository request on the IO scheduler and polls the looper until
 * the navigation or finishing state changes. Finally it checks the cleared preferences with
 * assertSignedOut.
 */
package com.cymeren.kkiosk

import android.widget.Button
import com.cymeren.kkiosk.AuthTestSupport.DORA
import com.cymeren.kkiosk.AuthTestSupport.idleUntil
import com.cymeren.kkiosk.AuthTestSupport.navController
import com.cymeren.kkiosk.data.models.UserData
import com.cymeren.kkiosk.data.models.remote.auth.Token
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.screens.main.MainActivity
import com.cymeren.kkiosk.stub.StubServer
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A deleted member's session (Dora, deleted on the server since she signed in): the next request
 * for her answers HTTP 500 with ErrorCode 8, the session and token are cleared and the app is back
 * at the tutorial, from whichever activity is shown.
 */
@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest {
    private lateinit var server: StubServer
    /**
     * Every activity started via start() is kept here so tearDown can take it through pause, stop
     * and destroy; runCatching keeps one failing controller from skipping the rest or the server
     * stop.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * A getter, so each use looks up the Koin context current at that moment instead of holding
     * one across tests.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        server = AuthTestSupport.startServer()
        val preferences = koin.get<PreferenceManager>()
        preferences.saveUid(server.uid(DORA))
        preferences.saveToken(DORA)
        preferences.saveUser(koin.get<Gson>().fromJson(server.userData(DORA), UserData::class.java))
        // Unlike signInAnna, the token is a fixed string rather than a session from
        // server.newSession.
        koin.get<AuthRepository>().saveToken(Token(accessToken = "st_dora_earlier_session"))
    }

    @After
    fun tearDown() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        AuthTestSupport.stop(server)
    }

    private fun <T : android.app.Activity> start(controller: ActivityController<T>): T =
        controller.setup().also { controllers.add(controller) }.get()

    /** A request for the member, as the card and profile screens make it. */
    private fun requestTheMember() {
        // Both callbacks are empty so the expected error is consumed here instead of reaching
        // RxJava's global error handler; the tests judge the result by the app's navigation and
        // stored session.
        koin.get<UserRepository2>().refreshUser().subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    private fun assertSignedOut() {
        assertNull(koin.get<PreferenceManager>().uid)
        assertNull(koin.get<PreferenceManager>().getUser())
        // Signed out means no uid, no saved user and an empty access token string, not null.
        assertEquals("", koin.get<AuthRepository>().getAccessToken())
    }

    @Test
    fun fromTheSignInScreensBackToTheTutorial() {
        val activity = start(Robolectric.buildActivity(MainActivity::class.java, MainActivity.signInIntent(
            org.robolectric.RuntimeEnvironment.getApplication())))
        assertEquals(R.id.authorizationFragment, activity.navController().currentDestination?.id)
        requestTheMember()
        idleUntil("the tutorial") { activity.navController().currentDestination?.id == R.id.tutorialFragment }
        assertSignedOut()
        // The sign-in activity stays open and shows the tutorial itself, unlike the shell in the
        // last test, which finishes.
        assertFalse(activity.isFinishing)
        assertEquals("Sign in", activity.findViewById<Button>(R.id.login).text.toString())
    }

    @Test
    fun aFailedTokenRefreshAlsoReturnsToTheTutorial() {
        val activity = start(Robolectric.buildActivity(MainActivity::class.java, MainActivity.signInIntent(
            org.robolectric.RuntimeEnvironment.getApplication())))
        // The profile API refuses the old token (401); the refresh grant fails too.
        koin.get<UserRepository2>().fetchUserProfile().subscribeOn(Schedulers.io()).subscribe({}, {})
        idleUntil("the tutorial") { activity.navController().currentDestination?.id == R.id.tutorialFragment }
        assertSignedOut()
        // The request log holds a POST to the token endpoint whose entry ends in 400, so the
        // refresh grant was tried and refused before the logout.
        assertTrue(server.requests().any { it.startsWith("POST /auth/oauth2/api/v1/token") && it.endsWith("400") })
    }

    @Test
    fun fromTheMainShellBackToTheTutorial() {
        val launcher = start(Robolectric.buildActivity(MainActivity::class.java))
        // With Dora's session stored, the launcher hands straight over to HostActivity; that
        // intent is reused to start the shell.
        val shell = shadowOf(launcher).nextStartedActivity
        assertEquals(HostActivity::class.java.name, shell.component?.className)

        val host = start(Robolectric.buildActivity(HostActivity::class.java, shell))
        requestTheMember()
        idleUntil("the launcher") { host.isFinishing }
        assertSignedOut()
        // The shell ends itself and asks for MainActivity, which then stays open on the tutorial
        // rather than passing on to the shell again.
        val restart = shadowOf(host).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)

        val tutorial = start(Robolectric.buildActivity(MainActivity::class.java, restart))
        assertFalse(tutorial.isFinishing)
        assertEquals(R.id.tutorialFragment, tutorial.navController().currentDestination?.id)
    }
}
