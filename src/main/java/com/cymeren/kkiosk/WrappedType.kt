/*
 * A type wrapper whose underlying type is obtained with unwrap.
 */
package com.cymeren.kkiosk

interface WrappedType : BaseType {
    fun unwrap(): BaseType
}
