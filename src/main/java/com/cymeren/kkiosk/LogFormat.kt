/*
 * Lists the three log format options: PRETTY, DEBUG and NONE.
 */
package com.cymeren.kkiosk

enum class LogFormat {
    PRETTY,
    DEBUG,
    NONE
}
