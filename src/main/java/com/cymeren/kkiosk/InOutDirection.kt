/*
 * Direction values whose string form is the stored text rather than the constant name.
 */
package com.cymeren.kkiosk

enum class InOutDirection(val value: String) {
    IN("in"),
    OUT("out"),
    INV("")
    ;
    override fun toString() = value
}
