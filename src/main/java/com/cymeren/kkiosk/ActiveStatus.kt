/*
 * Provides a singleton ConfigTag whose string form is always "Active".
 */
package com.cymeren.kkiosk

object ActiveStatus : ConfigTag {
    override fun toString() = "Active"
}
