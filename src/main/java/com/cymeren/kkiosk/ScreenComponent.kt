package com.cymeren.kkiosk

/**
 * Adds three dependencies to those of BaseComponent.
 */
interface ScreenComponent : BaseComponent {
    fun getRouter(): DeclarationContext
    fun getPreferences(): FqNameUnsafe
    fun getDispatcher(): MemberScope
}
