package com.cymeren.kkiosk.screens.main

/**
 * Whether [version] is at least [minVersion], comparing dotted numbers part by part ("3.10.0" is
 * above "3.9"); parts that are not numbers count as 0.
 */
fun meetsMinVersion(version: String, minVersion: String): Boolean {
    val current = version.split('.').map { it.toIntOrNull() ?: 0 }
    val minimum = minVersion.split('.').map { it.toIntOrNull() ?: 0 }
    // The shorter list counts as padded with zeros, so "3.1" meets "3.1.0", and "" reads as "0".
    // The first differing part decides.
    for (i in 0 until maxOf(current.size, minimum.size)) {
        val part = current.getOrElse(i) { 0 }
        val minPart = minimum.getOrElse(i) { 0 }
        if (part != minPart) {
            return part > minPart
        }
    }
    // All parts are equal, so the version meets the minimum.
    return true
}
