package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

object NullablePicker : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    // Yields the shared value, or null when both values are present but differ.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return if (p1 != null && p2 != null && p1 != p2) {
            null
        } else {
            // For example (3, null) gives 3, (3, 3) gives 3, (3, 4) gives null and (null, null)
            // gives null.
            p1 ?: p2
        }
    }
}
