/*
 * Built-ins over locked storage; construction runs setUpModule(false) unless loadModule is false,
 * and the companion keeps one shared instance.
 */
package com.cymeren.kkiosk

class DefaultBuiltInsHolder(loadModule: Boolean = true) : BuiltInsBase(LockedStorage("DefaultBuiltIns")) {
    init {
        if (loadModule) {
            setUpModule(false)
        }
    }

    companion object {
        @JvmField
        val instance = DefaultBuiltInsHolder()
    }
}
