/*
 * Three polarity values, each holding a private code from 0 to 2.
 */
package com.cymeren.kkiosk

enum class Polarity private constructor(private val code: Int) {
    POSITIVE(0),

    NEGATIVE(1),

    NEUTRAL(2);

    companion object {
    }
}
