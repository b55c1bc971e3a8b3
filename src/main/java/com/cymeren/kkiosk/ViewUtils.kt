package com.cymeren.kkiosk

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Small helpers the sign-in screens call. */
object ViewUtils {

    fun hideKeyboard(view: View) = view.hideKeyboard()

    /** Ties [disposable] to [compositeDisposable], so it ends with the view model. */
    fun addDisposable(compositeDisposable: CompositeDisposable, disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /** Shows [message] on [color] for [duration] (a Snackbar length), in at most [maxLines] lines. */
    @JvmStatic
    fun showSnackbar(view: View, message: String?, @ColorRes color: Int, duration: Int, maxLines: Int) {
        Snackbar.make(view, message.orEmpty(), duration).apply {
            this.view.setBackgroundColor(ContextCompat.getColor(view.context, color))
            this.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
        }.show()
    }
}
