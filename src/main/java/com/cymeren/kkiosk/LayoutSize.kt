/*
 * Two sizing choices: fill the parent, or fit the content.
 */
package com.cymeren.kkiosk

enum class LayoutSize {
    MATCH_PARENT,
    WRAP_CONTENT
}
