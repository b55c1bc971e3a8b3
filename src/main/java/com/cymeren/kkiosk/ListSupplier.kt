/*
 * Zero-argument lambda returning the list it was built with, unchanged.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

class ListSupplier(val items: List<*>) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return items
    }
}
