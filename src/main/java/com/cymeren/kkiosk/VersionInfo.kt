/*
 * Binary version whose compatibility check rejects 1.0 outright. Strict instances are checked with
 * isCompatible(LATEST), and other instances accept only major 1.
 */
package com.cymeren.kkiosk

class VersionInfo(
    versionArray: IntArray,
    val isStrict: Boolean
) : BinaryVersion(*versionArray) {
    /**
     * The vararg form always builds non-strict versions; for example, VersionInfo(1, 1, 16) is
     * LATEST.
     */
    constructor(vararg numbers: Int) : this(versionArray = numbers, isStrict = false)

    override val isCompatible: Boolean
        get() = when {
            major == 1 && minor == 0 -> false
            isStrict ->
                isCompatible(LATEST)
            else ->
                // Versions from 1.1 up to 1.4 are compatible
                major == 1 && minor <= 4
        }

    companion object {
        val LATEST = VersionInfo(1, 1, 16)
    }
}
