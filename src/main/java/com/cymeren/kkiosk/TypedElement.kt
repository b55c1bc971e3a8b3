/*
 * Source-backed element with a reflected type plus late-init and default flags.
 */
package com.cymeren.kkiosk

interface TypedElement : SourceHolder {
    val type: ReflectTypeRef
    val isLateInit: Boolean
    val isDefault: Boolean
}
