/*
 * Holds a single shared marker object, exposed to Java as a plain static field.
 */
package com.cymeren.kkiosk

object DecisionConstants {
    @JvmField
    val noDecision: Any = DecisionMarker("NO_DECISION")
}
