/*
 * Keeps string values in the SharedPreferences file given to Impl; put and putString write the
 * same way.
 */
package com.cymeren.kkiosk

import android.content.SharedPreferences

/**
 * Keeps the sign-in tokens ("token_key", "refresh_token_key") in their own preferences file.
 */
interface SecureDataSource {
    fun get(key: String): String?
    fun put(key: String, value: String?)
    fun putString(key: String, value: String?)

    class Impl(private val storage: SharedPreferences) : SecureDataSource {
        // A missing key gives null.
        override fun get(key: String): String? = storage.getString(key, null)

        override fun put(key: String, value: String?) = putString(key, value)

        override fun putString(key: String, value: String?) {
            // apply writes asynchronously; a null value removes the key.
            storage.edit().putString(key, value).apply()
        }
    }
}
