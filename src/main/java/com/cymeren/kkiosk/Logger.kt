package com.cymeren.kkiosk

import android.util.Log

/**
 * The app's log, tagged with the class that owns it.
 */
class Logger(private val tag: String) {
    fun log(message: String) {
        Log.d(tag, message)
    }

    fun info(message: String) {
        Log.i(tag, message)
    }

    fun error(message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}

/**
 * A new Logger on every call, tagged with the receiver's simple class name.
 */
fun Any.logger() = Logger(javaClass.simpleName)
