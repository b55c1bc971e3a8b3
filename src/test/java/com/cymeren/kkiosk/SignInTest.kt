/*
 * Drives the sign-in flow of MainActivity under Robolectric against a StubServer started fresh for
 * each test, covering the tutorial pager, the phone screen, the SMS code screen and the terms web
 * view. Tests move between screens through the private helpers, which fill or click views and then
 * wait with idle or idleUntil, normally in the order openPhoneScreen, requestCode,
 * awaitCodeScreen, enterCode, awaitMainShell. Results are read from the nav controller's current
 * destination, the server's request log and issued codes, the activity shadow's started intents,
 * and the PreferenceManager and AuthRepository held by Koin.
 */
package com.cymeren.kkiosk

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.afollestad.viewpagerdots.DotsIndicator
import com.cymeren.kkiosk.AuthTestSupport.ANNA
import com.cymeren.kkiosk.AuthTestSupport.idle
import com.cymeren.kkiosk.AuthTestSupport.idleUntil
import com.cymeren.kkiosk.AuthTestSupport.navController
import com.cymeren.kkiosk.AuthTestSupport.texts
import com.cymeren.kkiosk.enums.HelpItem
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.screens.auth.code.VerifyCodeFragment
import com.cymeren.kkiosk.screens.main.MainActivity
import com.cymeren.kkiosk.screens.more.WebViewFragment
import com.cymeren.kkiosk.stub.StubServer
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The tutorial, the phone screen, the code screen and the web view, started from the launcher. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller on each use, so every helper reaches the activity built in
     * setUp.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        server = AuthTestSupport.startServer()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // Takes the activity through pause, stop and destroy in that order before the server is
        // stopped.
        controller.pause().stop().destroy()
        AuthTestSupport.stop(server)
    }

    private fun string(id: Int) = activity.getString(id)

    /**
     * Clicks the tutorial's sign-in button and fails at once unless navigation landed on
     * authorizationFragment, which every later helper assumes.
     */
    private fun openPhoneScreen() {
        activity.findViewById<Button>(R.id.login).performClick()
        idle()
        assertEquals(R.id.authorizationFragment, activity.navController().currentDestination?.id)
    }

    /**
     * Only fills the field and clicks, so each caller chooses whether to idle, wait for the code
     * screen or read the validation error.
     */
    private fun requestCode(phone: String) {
        activity.findViewById<EditText>(R.id.phoneEdt).setText(phone)
        activity.findViewById<Button>(R.id.requestCodeButton).performClick()
    }

    /**
     * No button is clicked after this, so the tests expect that filling the code field alone leads
     * on, either to the main shell or to the wrong-code message.
     */
    private fun enterCode(code: String) {
        activity.findViewById<EditText>(R.id.codeInputView).setText(code)
    }

    private fun awaitCodeScreen() = idleUntil("the code screen") {
        activity.navController().currentDestination?.id == R.id.verifyCodeFragment
    }

    /**
     * peekNextStartedActivity leaves the recorded intent in place while polling, and
     * nextStartedActivity then takes it, so a second call would see the next start instead.
     */
    private fun awaitMainShell(): Intent {
        idleUntil("the main shell") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun tutorialPagesFollowTheDotsAndSignInOpensThePhoneScreen() {
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        idle()
        val dots = activity.findViewById<DotsIndicator>(R.id.dots)
        assertEquals(3, dots.childCount)
        // The indicator's private lastPosition field is read by reflection to check that the dots
        // followed the pager to index 2.
        val lastPosition = DotsIndicator::class.java.getDeclaredField("lastPosition").apply { isAccessible = true }
        assertEquals(2, lastPosition.getInt(dots))
        // Only the selected page's animation runs.
        val pages = (pager.adapter as TutorialPagerAdapter).pageViews
        // Waits until the selected page's animation has advanced, then checks that the
        // neighbouring page 1 still sits at progress 0.
        idleUntil("the page's animation") { pages[2]!!.animationView.progress > 0f }
        assertEquals(0f, pages[1]!!.animationView.progress)

        openPhoneScreen()
        assertEquals("+41", activity.findViewById<EditText>(R.id.phoneEdt).text.toString())
        assertTrue(activity.texts().contains(string(R.string.authorization_request_code)))
    }

    @Test
    fun aKnownNumberGetsACodeAndTheCodeSignsIn() {
        openPhoneScreen()
        requestCode(ANNA)
        awaitCodeScreen()
        // The server keeps the last SMS code it issued for each number, so null here means no code
        // was sent.
        val code = server.lastSmsCode(ANNA)
        assertNotNull(code)

        enterCode(code)
        val next = awaitMainShell()
        assertEquals(HostActivity::class.java.name, next.component?.className)
        // MainActivity finishes itself once it has started HostActivity.
        assertTrue(activity.isFinishing)
        val koin = GlobalContext.get()
        assertEquals(server.uid(ANNA), koin.get<PreferenceManager>().uid)
        assertEquals(server.msn(ANNA), koin.get<PreferenceManager>().getUser()!!.msn)
        assertTrue(koin.get<AuthRepository>().getAccessToken()!!.isNotEmpty())
        // Each logged request starts with method and path and ends with the status, so this needs
        // a user-info fetch that answered 200.
        assertTrue(server.requests().any { it.startsWith("GET /valora/GetUserInfo") && it.endsWith("200") })
    }

    @Test
    fun anEmptyOrInvalidNumberShowsItsMessage() {
        openPhoneScreen()
        val layout = activity.findViewById<TextInputLayout>(R.id.phoneInputLayout)
        // An empty number gives the no-phone message, and the too-short +41 12 gives the
        // wrong-phone message; neither attempt leaves the phone screen.
        requestCode("")
        idle()
        assertEquals(string(R.string.authorization_validation_no_phone), layout.error)
        requestCode("+41 12")
        idle()
        assertEquals(string(R.string.authorization_validation_wrong_phone), layout.error)
        assertEquals(R.id.authorizationFragment, activity.navController().currentDestination?.id)
        assertFalse(server.requests().any { it.contains("loginInit") })
    }

    @Test
    fun anUnknownNumberRegistersThenGetsACodeAndSignsIn() {
        // The number as the server records it: the test types the local form 079 555 01 01 and
        // expects it to be registered under this +41 form.
        val phone = "+41795550101"
        openPhoneScreen()
        requestCode("079 555 01 01")
        awaitCodeScreen()
        // An unknown number is registered through POST /router/register before a code is sent, and
        // the code screen still follows.
        assertTrue(server.isRegistered(phone))
        assertTrue(server.requests().any { it.startsWith("POST /router/register") })

        enterCode(server.lastSmsCode(phone))
        assertEquals(HostActivity::class.java.name, awaitMainShell().component?.className)
        assertEquals(server.uid(phone), GlobalContext.get().get<PreferenceManager>().uid)
    }

    @Test
    fun aWrongCodeShowsItsMessageAndResendSendsANewOne() {
        openPhoneScreen()
        requestCode(ANNA)
        awaitCodeScreen()
        val first = server.lastSmsCode(ANNA)
        // Picks a code sure to differ from the issued one: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        enterCode(if (first == "000000") "111111" else "000000")
        idleUntil("the wrong-code message") { activity.texts().contains(string(R.string.verification_wrong_code)) }
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())

        // The nav host's child manager holds the current destination as its primary navigation
        // fragment, which here is the code screen.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as VerifyCodeFragment
        val before = fragment.viewModel.verifyCodeData
        activity.findViewById<TextView>(R.id.resentSms).performClick()
        // A changed verifyCodeData marks the server's reply to the resend; that makes two
        // loginInit posts, and the last code stored for the number is now the new one.
        idleUntil("the second code") { fragment.viewModel.verifyCodeData != before }
        assertEquals(2, server.requests().count { it.startsWith("POST /router/loginInit") })
        enterCode(server.lastSmsCode(ANNA))
        assertEquals(HostActivity::class.java.name, awaitMainShell().component?.className)
    }

    @Test
    fun termsAndPrivacyLinksOpenTheWebView() {
        openPhoneScreen()
        clickLink(string(R.string.authorization_terms))
        assertEquals(R.id.webViewFragment2, activity.navController().currentDestination?.id)
        assertEquals(string(R.string.more_terms), activity.findViewById<Toolbar>(R.id.toolbar).title)
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(string(HelpItem.TERMS.urlRes), shadowOf(webView).lastLoadedUrl)
        val progress = activity.findViewById<View>(R.id.progressBar)
        // The progress bar shows while the page loads and is hidden by the onPageFinished call
        // below.
        assertEquals(View.VISIBLE, progress.visibility)

        val client = shadowOf(webView).webViewClient
        client.onPageFinished(webView, string(HelpItem.TERMS.urlRes))
        assertEquals(View.GONE, progress.visibility)
        // A mailto link is turned into an ACTION_SENDTO intent and a tel link into ACTION_DIAL
        // instead of loading in the view.
        client.shouldOverrideUrlLoading(webView, "mailto:help@kkiosk.example")
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
        client.shouldOverrideUrlLoading(webView, "tel:+41800000000")
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)

        // Navigating up returns to the phone screen so that the privacy link can be clicked there.
        activity.onSupportNavigateUp()
        idle()
        clickLink(string(R.string.authorization_privacy_policy))
        assertEquals(string(R.string.more_privacy), activity.findViewById<Toolbar>(R.id.toolbar).title)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as WebViewFragment
        // No onPageFinished has been sent for the privacy page, so the fragment still counts as
        // loading.
        assertTrue(fragment.isLoading)
    }

    private fun clickLink(text: String) {
        val terms = activity.findViewById<TextView>(R.id.termsTxt)
        val spanned = terms.text as Spanned
        // single throws unless exactly one ClickableSpan in termsTxt covers text equal to the
        // given string.
        val span = spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .single { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() == text }
        // Calls the span's onClick directly instead of a touch, then idles so the navigation
        // completes.
        span.onClick(terms)
        idle()
    }
}
