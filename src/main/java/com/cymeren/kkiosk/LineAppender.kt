/*
 * Appends a string and the system line separator to a shared builder, returning that builder for
 * chaining.
 */
package com.cymeren.kkiosk

class LineAppender(val builder: StringBuilder): Function1<String, StringBuilder> {

    override fun invoke(text: String): StringBuilder {
        builder.append(text)
        builder.append(SystemProperties.LINE_SEPARATOR)

        return builder
    }
}
