/*
 * Phone number and type, both nullable, so either may be absent.
 */
package com.cymeren.kkiosk.data.models.remote.auth

data class Phone(
    val number: String?,
    val type: String?
)
