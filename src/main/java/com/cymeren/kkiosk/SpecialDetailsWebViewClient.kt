/*
 * Keeps the special details fragment's loading indicator in step with the web view's page
 * lifecycle, shows load errors in the fragment's main layout and decides how each link tap is
 * handled.
 */
package com.cymeren.kkiosk

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cymeren.kkiosk.screens.offers.details.specials.SpecialDetailsFragment

class SpecialDetailsWebViewClient(private val fragment: SpecialDetailsFragment) :
    WebViewClient() {
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        fragment.setLoading(false)
        // Loading is cleared either way, but the error is shown only when isFragmentAdded reports
        // true.
        if (isFragmentAdded(fragment)) {
            fragment.binding.mainLayout.show(description, R.color.colorAccent)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        fragment.setLoading(true)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        fragment.setLoading(false)
        super.onPageFinished(view, url)
    }

    // mailto: and tel: links open external apps, everything else stays in the web view
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && url.startsWith("mailto:"))
            // If the fragment has no activity, the mailto link is ignored.
            fragment.activity?.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
        else if (url != null && url.startsWith("tel:"))
            fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
        else if (url != null && view != null)
            view.loadUrl(url)

        // Returning true for every URL means the WebView never navigates on its own; other links
        // load only through the explicit loadUrl, and a null url or view does nothing.
        return true
    }
}
