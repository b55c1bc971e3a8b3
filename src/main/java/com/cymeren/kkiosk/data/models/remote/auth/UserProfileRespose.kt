/*
 * Models a user profile reply carrying status and error codes, the profile, session info,
 * registration token and barcode details.
 */
package com.cymeren.kkiosk.data.models.remote.auth

/**
 * Every property is nullable, so any field missing from a reply stays null and callers must check
 * each one.
 */
data class UserProfileRespose(
    val callId: String?,
    val statusCode: Int?,
    val errorCode: Int?,
    val apiVersion: Int?,
    val statusReason: String?,
    val errorMessage: String?,
    val socialProviders: String?,
    val profile: Profile?,
    val newUser: Boolean?,
    val sessionInfo: SessionInfo?,
    val regToken: String?,
    val password: String?,
    val barcodeURL: String?,
    val barcodeUserUID: String?,
    val uidsignature: String?,
    val active: Boolean?,
    val uID: String?,
    val uid: String?,
    val uIDSignature: String?

)
