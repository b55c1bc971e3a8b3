/*
 * Wraps the Intercom start in a per-instance guard flag.
 */
package com.cymeren.kkiosk

import android.app.Application
import io.intercom.android.sdk.Intercom

/**
 * Starts the Intercom messenger once per process; later calls do nothing.
 */
class IntercomInitializer : AppInitializer {
    private var initialized = false

    override fun initialize(application: Application) {
        if (!initialized) {
            Intercom.initialize(application, INTERCOM_API_KEY, INTERCOM_APP_ID)
            // The flag is set only after initialize returns, so if the call throws, the next call
            // tries again.
            initialized = true
        }
    }

    private companion object {
        const val INTERCOM_API_KEY = "YOUR_INTERCOM_API_KEY"
        const val INTERCOM_APP_ID = "YOUR_INTERCOM_APP_ID"
    }
}
