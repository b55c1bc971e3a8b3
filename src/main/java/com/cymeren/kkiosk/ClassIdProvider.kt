/*
 * Contract for anything that can report its class Identifier.
 */
package com.cymeren.kkiosk

interface ClassIdProvider {

    fun getClassId(): Identifier

}
