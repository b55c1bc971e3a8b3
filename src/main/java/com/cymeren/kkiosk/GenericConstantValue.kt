/*
 * Abstract base that passes a single value of type T to ObservableBase2.
 */
package com.cymeren.kkiosk

abstract class GenericConstantValue<T>(value: T) : ObservableBase2<T>(value)
