/*
 * RxJava error callback that forwards each Throwable to VerifyCodeViewModel.report together with
 * the owning view model.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val owner: VerifyCodeViewModel): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        VerifyCodeViewModel.report(owner, throwable)
    }
}
