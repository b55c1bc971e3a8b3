/*
 * Sets a settings store's excluded names to its current list plus the shared registry's excluded
 * name.
 */
package com.cymeren.kkiosk

object ScannerConfigurer: Function1<SettingsStore, Unit> {
    override fun invoke(settings: SettingsStore) {
        settings.excludedNames = Extensions.plus(settings.excludedNames, Extensions.singletonList(NameRegistry.shared.excludedName))
    }
}
