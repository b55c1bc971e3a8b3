/*
 * Holds injection parameters and hands out the first one; an empty holder throws rather than
 * returning null.
 */
package com.cymeren.kkiosk

import org.koin.core.error.NoParameterFoundException

class ParametersHolder(vararg val values: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getFirstValue(): T {
        if (values.isEmpty()) {
            throw NoParameterFoundException("Can't get parameter value #0 from $this")
        } else {
            // The cast is unchecked, so a wrong type fails only where the caller uses the value.
            return values[0] as T
        }
    }

}
