package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

object NullablePicker : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    // Yields the shared value, or null when both values are present but differ.
    override fun invoke(first: Any?, second: Any?): Any? {
        return if (first != null && second != null && first != second) {
            null
        } else {
            // For example (3, null) gives 3, (3, 3) gives 3, (3, 4) gives null and (null, null)
            // gives null.
            first ?: second
        }
    }
}
