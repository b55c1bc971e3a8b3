package com.cymeren.kkiosk.screens.more

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.WebViewClientImpl
import com.cymeren.kkiosk.WebViewFragmentArgs
import com.cymeren.kkiosk.WebViewViewModel
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.enums.HelpItem
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A help page (FAQ, terms of use, privacy policy: the `helpItem` argument) in a web view, with the
 * page's title in the toolbar and the toolbar's progress bar while it loads. mailto: and tel: links
 * go to the apps that handle them (WebViewClientImpl).
 */
class WebViewFragment : BaseFragment() {

    private val args: WebViewFragmentArgs by navArgs()

    private val viewModel: WebViewViewModel by viewModel()

    /** Whether the page is loading, as the web view client reported last. */
    var isLoading = false
        /**
         * Only setLoading changes it.
         */
        private set

    lateinit var webView: WebView
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web_view, container, false)

    /**
     * The help pages are loaded with JavaScript on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is copied into the view model before the title, tracking and URL read it.
        viewModel.helpItem = args.helpItem
        setToolbarTitle(getString(viewModel.helpItem.titleRes))
        // The event is sent on every view creation. The when is exhaustive, so a new HelpItem
        // needs its event here.
        viewModel.trackEvent(
            when (viewModel.helpItem) {
                HelpItem.FAQ -> AnalyticsEvent.FAQ_VIEWED
                HelpItem.TERMS -> AnalyticsEvent.TERMS_OF_USE_VIEWED
                HelpItem.PRIVACY -> AnalyticsEvent.PRIVACY_POLICY_VIEWED
            }
        )
        webView = view.findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        // The client is set before loading, so it gets the callbacks of the first page.
        webView.webViewClient = WebViewClientImpl(this)
        // The progress bar shows from the start until the client reports otherwise.
        setLoading(true)
        webView.loadUrl(getString(viewModel.helpItem.urlRes))
    }

    override fun shouldShowBottomNav() = false

    /** Shows or hides the toolbar's progress bar for the page load. */
    fun setLoading(loading: Boolean) {
        isLoading = loading
        setProgressVisible(loading)
    }
}
