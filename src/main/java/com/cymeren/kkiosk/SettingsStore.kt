/*
 * Declares a settings store with setters for the options, a read-write set of excluded names, and
 * reads only for auto-save and compact mode. Every other option can be set through this interface
 * but not read back.
 */
package com.cymeren.kkiosk

interface SettingsStore {
    fun setScope(scope: SettingsScope?)
    fun setKeymap(keymap: Keymap)
    fun setStyle(style: Style)
    fun setShowPreview(state: Boolean)
    fun setShowHints(state: Boolean)
    fun setFormatter(formatter: Formatter)
    fun setHighlighting(highlighting: Boolean)
    fun setWrapLines(wrap: Boolean)
    fun setAutoSave(autoSave: Boolean)
    fun setCompactMode(compact: Boolean)
    fun setEnabled(state: Boolean)

    var excludedNames: Set<FqNameUnsafe>

    fun setEnabledInspections(inspections: Set<Inspection>)

    fun isAutoSave(): Boolean
    fun isCompactMode(): Boolean
}
