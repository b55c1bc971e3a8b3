/*
 * Exposes the Container through a read-only property.
 */
package com.cymeren.kkiosk

interface HasContainer {
    val container : Container
}
