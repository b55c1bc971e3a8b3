/*
 * Handles a completed one-time code on the verify-code screen. It shows progress, marks the view
 * model as loading, and sends a login-finalize request built from the stored verify data plus the
 * code. Success and failure go to consumers that are given the view model. The subscription is
 * kept in the view model's disposables, and a cleared code does nothing.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.auth.toLoginFinalizeRequest
import com.cymeren.kkiosk.ViewUtils.addDisposable
import com.cymeren.kkiosk.screens.auth.code.VerifyCodeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VerifyCodeListener(val fragment: VerifyCodeFragment) : OtpListener {
    override fun onOtpCleared() {}
    /**
     * The request runs on the IO scheduler while results are delivered on the main thread,
     * where view-model state is updated.
     */
    override fun onOtpEntered(otp: String) {
        fragment.setProgressVisible(true)
        val vm = fragment.viewModel
        vm.loading.setValue(true)
        val disposable = vm.authorizationRepository.finalizeLogin(vm.verifyCodeData.toLoginFinalizeRequest(otp))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(LoginFinalizeSuccessConsumer(vm), ErrorConsumer2(vm))
        addDisposable(vm.disposables, disposable)
        // The keyboard is hidden at once, before any result arrives, because the request runs on
        // the IO scheduler and subscribe returns without waiting.
        VerifyCodeFragment.requireBinding(fragment).root.hideKeyboard()
    }
}
