package com.cymeren.kkiosk.data.models

import java.util.Locale

/**
 * The languages the loyalty back end offers.
 */
data class AvailableLocales(val locales: Set<Locale>) {

    /**
     * The offered locale with the device's language, else the first one offered.
     */
    fun bestMatch(device: Locale = Locale.getDefault()): Locale? =
        locales.firstOrNull { it.language == device.language } ?: locales.firstOrNull()
}
