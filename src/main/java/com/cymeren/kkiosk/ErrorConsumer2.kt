package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

/**
 * Forwards every Throwable to the reporter.
 */
class ErrorConsumer2(val errorReporter: VerifyCodeViewModel) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    errorReporter.onLoginError(t)
  }
}
