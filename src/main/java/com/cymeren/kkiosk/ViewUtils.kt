package com.cymeren.kkiosk

import android.view.View
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Small helpers the sign-in screens call. */
object ViewUtils {

    fun hideKeyboard(view: View) = view.hideKeyboard()

    /** Ties [disposable] to [compositeDisposable], so it ends with the view model. */
    fun addDisposable(compositeDisposable: CompositeDisposable, disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}
