/*
 * Holds the app's Firebase Remote Config values. Construction collects a default for every key
 * declared in the parameter enums, registers them, and starts a fetch-and-activate. The public
 * properties then read the active value through typed getters keyed by each enum's key. Because
 * the fetch completes asynchronously, reads made before it activates return the registered
 * defaults or earlier activated values.
 */
package com.cymeren.kkiosk.network

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.cymeren.kkiosk.BuildConfig
import com.cymeren.kkiosk.Logger
import com.cymeren.kkiosk.data.models.MaintenanceWindow
import com.cymeren.kkiosk.logger

class RemoteConfigManager(
    private val gson: Gson,
) {

    private val firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * Filled once in init from the enum defaults, holding a String, Boolean or Long matching each
     * enum's type.
     */
    private val defaults = mutableMapOf<String, Any>()
    private val logger: Logger = logger()

    enum class StringRemoteParam(val key: String, val default: String) {
        MIN_VERSION("minimalVersionAndroid", "0.0.0"),
        MAINTENANCE("maintenance", "")
    }

    enum class BooleanRemoteParam(val key: String, val default: Boolean) {

    }

    enum class LongRemoteParam(val key: String, val default: Long) {
        AUTH_LINK_INDEX("authLinkIndex", BuildConfig.AUTH_LINK_INDEX.toLong())
    }

    init {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        StringRemoteParam.values()
            .forEach {
                defaults[it.key] = it.default
        }

        BooleanRemoteParam.values()
            .forEach {
                defaults[it.key] = it.default
            }

        LongRemoteParam.values()
            .forEach {
                defaults[it.key] = it.default
            }

        activateRemoteFetch()
    }

    private fun activateRemoteFetch() {
        // Defaults are registered before the fetch, so keys missing on the server still resolve to
        // the enum defaults.
        firebaseRemoteConfig.setDefaultsAsync(defaults)
        // Failures are only logged, and the manager keeps serving defaults or previously activated
        // values.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task: Task<Boolean> ->
                task.exception?.let {
                    logger.error("Error while trying to fetch RemoteConfigs", it)
                }
            }
    }

    val minVersion: String
        get() = getString(StringRemoteParam.MIN_VERSION)

    val authIndex: Long
        get() = getLong(LongRemoteParam.AUTH_LINK_INDEX)

    val maintenanceWindow: MaintenanceWindow?
        get() = try {
            gson.fromJson(getString(StringRemoteParam.MAINTENANCE), MaintenanceWindow::class.java)
        } catch (e: Exception) {
            null
        }

    private fun getString(param: StringRemoteParam): String = firebaseRemoteConfig.getString(param.key)

    private fun getLong(param: LongRemoteParam): Long = firebaseRemoteConfig.getLong(param.key)

    @Suppress("unused")
    private fun getBoolean(param: BooleanRemoteParam): Boolean = firebaseRemoteConfig.getBoolean(param.key)
}
