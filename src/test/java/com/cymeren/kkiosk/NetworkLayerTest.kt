package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.LogoutEvent
import com.cymeren.kkiosk.data.models.remote.UpdateUserFavouritesEntity
import com.cymeren.kkiosk.data.models.remote.auth.LoginFinalizeRequest
import com.cymeren.kkiosk.data.models.remote.auth.LoginPerformRequest
import com.cymeren.kkiosk.data.models.remote.auth.Token
import com.cymeren.kkiosk.network.SessionManager
import com.cymeren.kkiosk.stub.StubServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app's network and storage layer, resolved from the Application's Koin, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    private lateinit var server: StubServer
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("kkiosk.server", server.url())
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty("kkiosk.server")
    }

    /** Sign-in through AppRouterApi, the token kept, then the user synced from the profile and loyalty APIs. */
    private fun signIn(phone: String) {
        val auth = koin.get<AuthRepository>()
        val init = auth.initLogin(phone).blockingGet()!!
        val code = server.lastSmsCode(phone)
        val finalized = auth.finalizeLogin(
            LoginFinalizeRequest(code, init.cookieId, init.gigyaAssertion, init.phvToken, init.regToken, phone)
        ).blockingGet()!!
        val profile = auth.performLogin(LoginPerformRequest(phone, finalized.encodedPassword)).blockingGet()!!
        auth.saveToken(Token(accessToken = profile.sessionInfo!!.sessionToken!!))
        val users = koin.get<UserRepository2>()
        users.savePhoneNumber(phone)
        users.logout().blockingAwait()
    }

    @Test
    fun signInKeepsTheTokenAndSyncsTheUser() {
        signIn(ANNA)
        val preferences = koin.get<PreferenceManager>()
        assertEquals(server.uid(ANNA), preferences.uid)
        assertEquals(server.msn(ANNA), preferences.getUser()!!.msn)
        assertEquals("Anna", preferences.getProfile()?.firstName ?: koin.get<UserRepository>().requestValoraUser().blockingGet().profile?.firstName)
        assertTrue(koin.get<AuthRepository>().getAccessToken()!!.isNotEmpty())
    }

    @Test
    fun loyaltyUpdatesAreSeenOnTheNextCall() {
        signIn(ANNA)
        val users = koin.get<UserRepository>()
        val uid = server.uid(ANNA)
        users.updateLbUser2(uid, UpdateUserFavouritesEntity(uid, listOf(2))).blockingAwait()
        assertEquals(listOf(2), users.observeUser(false).blockingFirst().selectedPreferredStores)
        assertEquals(listOf(2), server.favouriteStores(ANNA))
    }

    @Test
    fun redeemDeductsPointsOnTheServer() {
        signIn(ANNA)
        val before = server.pointsBalance(ANNA)
        val reward = koin.get<RewardRepository>().getRewardsCategories().blockingGet()
            .flatMap { it.rewards }.first { it.retailPrice <= before }
        val result = koin.get<RewardRepository>().redeemReward(reward).awaitOnMainLooper()
        assertEquals(before - reward.retailPrice, server.pointsBalance(ANNA))
        assertEquals(server.pointsBalance(ANNA), result.point.pointsBalance)
    }

    @Test
    fun aDeletedUserIsLoggedOut() {
        signIn(ANNA)
        SessionHolder.sessionManager = koin.get<SessionManager>()
        val events = mutableListOf<LogoutEvent>()
        val subscriber = object {
            @Subscribe
            fun on(event: LogoutEvent) {
                events.add(event)
            }
        }
        EventBus.getDefault().register(subscriber)
        try {
            server.deleteUser(ANNA)
            val failure = runCatching { koin.get<UserRepository2>().refreshUser().blockingAwait() }
            assertTrue(failure.isFailure)
            assertEquals(1, events.size)
            assertNull(koin.get<PreferenceManager>().uid)
            assertEquals("", koin.get<AuthRepository>().getAccessToken())
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @Test
    fun signaturesFollowTheServersRule() {
        val signer = koin.get<RequestSigner>()
        val timestamp = signer.currentTimestamp()
        assertEquals(server.signature(timestamp, "a", "b"), signer.computeSignature(timestamp, listOf("a", "b")))
        assertNotEquals(signer.computeSignature(timestamp, listOf("ab")), signer.computeSignature(timestamp, listOf("a", "c")))
    }

    /** Waits for a stream that delivers on the main thread, letting the paused main looper run. */
    private fun <T : Any> io.reactivex.Single<T>.awaitOnMainLooper(): T {
        val result = subscribeOn(io.reactivex.schedulers.Schedulers.io()).toFuture()
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isDone && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get(1, java.util.concurrent.TimeUnit.SECONDS)
    }

    private companion object {
        const val ANNA = "+41791234567"
    }
}
