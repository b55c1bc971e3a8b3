package com.cymeren.kkiosk

import android.app.Application

/**
 * Initializer that is given the [Application].
 */
interface AppInitializer {

    /**
     * Receives the running Application instance to set up against.
     */
    fun initialize(application: Application)
}
