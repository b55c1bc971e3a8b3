/*
 * Wraps a reflected Field in a FieldWrapper, usable as a function value.
 */
package com.cymeren.kkiosk

import java.lang.reflect.Field

object FieldWrapperConstructor: Function1<Field, FieldWrapper> {
    override fun invoke(field: Field): FieldWrapper {
        return FieldWrapper(field)
    }
}
