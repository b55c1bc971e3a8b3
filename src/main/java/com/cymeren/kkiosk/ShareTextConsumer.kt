/*
 * Shows each share result's text once, as an accent-coloured snackbar on the fragment's main
 * layout.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.share.ShareFragment
import androidx.lifecycle.Observer

class ShareTextConsumer<T>(val fragment: ShareFragment): Observer<ResultEvent<*>>{
    override fun onChanged(eventResult: ResultEvent<*>) {
        // Null content ends the call without a snackbar.
        val text: String = eventResult.getContentIfNotHandled() as String? ?: return
        showSnackBarWithColorRes(fragment.binding.mainLayout, text, R.color.colorAccent)
    }
}
