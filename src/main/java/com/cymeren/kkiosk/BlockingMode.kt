/*
 * Enum separating non-blocking work from work that probably blocks.
 */
package com.cymeren.kkiosk

enum class BlockingMode {
    NON_BLOCKING,
    PROBABLY_BLOCKING,
}
