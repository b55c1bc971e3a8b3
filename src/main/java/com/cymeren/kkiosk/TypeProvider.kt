/*
 * Exposes an owner and a visibility; the companion holds a fixed default visibility.
 */
package com.cymeren.kkiosk

interface TypeProvider : TypeProviderBase {
    val owner: OwnerDescriptor
    val visibility: Visibility

    companion object Defaults {
        val DEFAULT_VISIBILITY = FixedVisibility(DefaultVisibility)
    }
}
