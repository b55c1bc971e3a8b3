package com.cymeren.kkiosk

import kotlin.reflect.KType

/**
 * Represents a Kotlin type projection: its variance and type.
 */
public class TypeProjection2 internal constructor(
    /** the variance of this type projection, or null if it is an asterisk (`*`) */
    public val variance: TypeVariance?,
    /** the type of this type projection, or null if it is an asterisk (`*`) */
    public val type: KType?
) {
    public companion object {
        /**
         * STAR has both fields null and stands for an asterisk projection.
         */
        @JvmField
		public val STAR: TypeProjection2 =
            TypeProjection2(null, null)
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is TypeProjection2 && variance == other.variance && type == other.type

    /**
     * A null field contributes 0, so STAR hashes to 0.
     */
    override fun hashCode(): Int =
        31 * (variance?.hashCode() ?: 0) + (type?.hashCode() ?: 0)

    override fun toString(): String = "KTypeProjection(variance=$variance, type=$type)"
}
