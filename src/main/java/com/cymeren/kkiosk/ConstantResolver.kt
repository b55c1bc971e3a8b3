/*
 * Resolves a field's constant value within a declaration context; NullConstantResolver always
 * returns null.
 */
package com.cymeren.kkiosk

interface ConstantResolver {
    fun resolveConstant(field: FieldDescriptor, resolveContext: DeclarationDescriptor): ObservableBase2<*>?

    object NullConstantResolver : ConstantResolver {
        override fun resolveConstant(field: FieldDescriptor, descriptor: DeclarationDescriptor): ObservableBase2<*>? = null
    }
}
