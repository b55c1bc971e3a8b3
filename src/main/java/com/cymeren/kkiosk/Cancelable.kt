/*
 * Declares one operation, cancel, with no arguments and no result, for implementers to define.
 */
package com.cymeren.kkiosk

interface Cancelable {
    fun cancel()
}
