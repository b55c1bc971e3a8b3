package com.cymeren.kkiosk

/**
 * Forwards every Throwable to the reporter. T is declared but not used by the class.
 */
class ErrorConsumer<T>(val errorReporter: ErrorReporter) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    errorReporter.action(t)
  }
}
