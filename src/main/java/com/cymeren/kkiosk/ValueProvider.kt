/*
 * Contract for looking up string values by function descriptor, plus a key-less getValue.
 */
package com.cymeren.kkiosk

interface ValueProvider {
    fun hasValueFor(key: FunctionDescriptor): Boolean
    fun getValueFor(key: FunctionDescriptor): String?
    fun getValue(): String
}
