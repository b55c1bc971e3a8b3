package com.cymeren.kkiosk

/**
 * Read and write access to one value; get returns CurrentValue while setValue takes NewValue.
 */
interface ValueHolder2 {
    fun get(): CurrentValue
    fun setValue(value: NewValue)
}
