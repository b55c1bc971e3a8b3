/*
 * Resends the verification code on click. It sets loading, then restarts login for the stored
 * phone number. Its success or error goes to the view model's login observers.
 */
package com.cymeren.kkiosk

import android.view.View
import com.cymeren.kkiosk.screens.auth.code.VerifyCodeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResendCodeClickListener(val fragment: VerifyCodeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel
        viewModel.loading.setValue(true)
        val compositeDisposable = viewModel.disposables
        val authRepository = viewModel.authorizationRepository
        val verifyCodeData = viewModel.verifyCodeData
        ViewUtils.addDisposable(
            compositeDisposable,
            authRepository.initLogin(verifyCodeData.phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginResponseObserver(viewModel), LoginErrorObserver(viewModel))
        )
    }
}
