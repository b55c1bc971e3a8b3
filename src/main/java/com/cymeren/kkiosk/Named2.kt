/*
 * Interface for something with a name, plus an enum of parameter kinds.
 */
package com.cymeren.kkiosk

public interface Named2 {

    public val name: String

    public enum class ParameterKind {
        INSTANCE,
        EXTENSION_RECEIVER,
        VALUE
    }
}
