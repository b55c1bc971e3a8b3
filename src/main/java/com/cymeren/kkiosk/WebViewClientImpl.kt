/*
 * Drives a WebView fragment's loading indicator from the page start, finish and error callbacks,
 * and routes link clicks: mailto links open an email activity, tel links open the dialer, and any
 * other URL loads in the same WebView.
 */
package com.cymeren.kkiosk

import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cymeren.kkiosk.screens.more.WebViewFragment

class WebViewClientImpl(private val fragment: WebViewFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        fragment.setLoading(false)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        fragment.setLoading(true)
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // Turning the indicator off on failure keeps it from staying visible when no finish
        // callback follows.
        fragment.setLoading(false)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when {
            url != null && url.startsWith("mailto:") -> {
                // Starting through the fragment's activity means nothing happens when the fragment
                // has no activity.
                fragment.activity?.startActivity(Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse(url)
                })
            }

            url != null && url.startsWith("tel:") -> {
                // ACTION_DIAL opens the dialer with the number filled in but places no call.
                fragment.startActivity(Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse(url)
                })
            }

            url != null -> {
                view?.loadUrl(url)
            }
        }
        // Returning true tells the WebView the app handled the URL itself, including the loadUrl
        // case; a null url is also claimed and does nothing.
        return true
    }

}
