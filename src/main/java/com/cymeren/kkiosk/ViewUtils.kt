package com.cymeren.kkiosk

import android.view.View
import androidx.annotation.ColorRes
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Small helpers the sign-in screens call. */
object ViewUtils {

    /**
     * Forwards to the View.hideKeyboard extension, for callers that want a plain function.
     */
    fun hideKeyboard(view: View) = view.hideKeyboard()

    /** Ties [disposable] to [compositeDisposable], so it ends with the view model. */
    fun addDisposable(compositeDisposable: CompositeDisposable, disposable: Disposable) {
        // If the composite is already disposed, add disposes the new disposable at once.
        compositeDisposable.add(disposable)
    }

    /** Shows [message] as [showMessage] does, for [duration] (a Snackbar length), in at most [maxLines] lines. */
    @JvmStatic
    fun showSnackbar(view: View, message: String?, @ColorRes color: Int, duration: Int, maxLines: Int) =
        view.showMessage(message, color, duration, maxLines)
}
