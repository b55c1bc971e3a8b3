package com.cymeren.kkiosk

/**
 * Helper functional type with lambdas that return the same value for all invocations
 */
class ConstantLambda<R>(val result: R) : () -> R {
  /**
   * Hands back the one result given at construction, the same instance on every call.
   */
  override fun invoke(): R = result
}
