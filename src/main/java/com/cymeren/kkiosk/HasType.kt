/*
 * A TypeHolder that can report its type as a SimpleTypeBase.
 */
package com.cymeren.kkiosk

interface HasType : TypeHolder {
    fun getType(): SimpleTypeBase
}
