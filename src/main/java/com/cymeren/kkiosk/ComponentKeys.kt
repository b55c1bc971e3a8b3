/*
 * Holds one shared type key, EMPTY_KEY, an anonymous subclass of KeyedElement.TypeKey.
 */
package com.cymeren.kkiosk

object ComponentKeys {

    val EMPTY_KEY: KeyedElement.TypeKey<Any> = object : KeyedElement.TypeKey<Any>() {}

}
