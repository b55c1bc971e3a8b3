package com.cymeren.kkiosk

interface TypeDescriptor : fw4, xw4 {
    /**
     * Both name properties may be null, so callers must handle their absence.
     */
    val isNullable: Boolean
    val rawName: String?
    val displayName: String?
    val typeConstructor: kw4
    val arguments: List<xw4>
}
