/*
 * Names two access levels, read-only and mutable, visible only inside this module.
 */
package com.cymeren.kkiosk

internal enum class AccessMode { READ_ONLY, MUTABLE; }
