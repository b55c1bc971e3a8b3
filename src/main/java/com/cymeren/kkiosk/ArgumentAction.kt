/*
 * Named action that runs with any number of arguments and returns R.
 */
package com.cymeren.kkiosk

interface ArgumentAction<R> {
    val name: String

    fun execute(vararg args: Any): R
}
