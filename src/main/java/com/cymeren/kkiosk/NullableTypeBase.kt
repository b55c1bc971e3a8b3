/*
 * Narrows SimpleTypeBase so that self and every with-method return a NullableTypeBase; self is
 * fixed to this.
 */
package com.cymeren.kkiosk

abstract class NullableTypeBase : SimpleTypeBase() {
    final override fun self(): NullableTypeBase = this

    abstract override fun withFlag(flag: Boolean): NullableTypeBase
    abstract override fun withContext(context: KotlinTypeRefiner): NullableTypeBase
    abstract override fun withScope(scope: Annotations): NullableTypeBase
}
