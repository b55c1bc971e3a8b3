/*
 * Abstract holder that passes its initial value straight to ValueHolderBase.
 */
package com.cymeren.kkiosk

abstract class ValueHolder<T>(value: T): ValueHolderBase<T>(value)
