/*
 * Base for named visibility levels: subclasses decide whether a declaration is visible, comparison
 * goes to Visibilities, and the text form is displayName.
 */
package com.cymeren.kkiosk

abstract class Visibility(val name: String, val isPublic: Boolean) {
    open fun compareVisibility(visibility: Visibility): Int? {
        return Visibilities.compare(this, visibility)
    }

    open val displayName: String
        get() = name

    abstract fun isVisibleFrom(someClass: Receiver, subClass: VisibleDeclaration, from: Declaration): Boolean

    /**
     * By default a visibility normalizes to itself.
     */
    open fun normalize(): Visibility {
        return this
    }

    final override fun toString(): String {
        return displayName
    }
}
