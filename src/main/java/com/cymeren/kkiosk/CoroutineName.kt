/*
 * Context element keyed by its companion. It equals itself or any instance whose name is null, and
 * its hash code is always 0.
 */
package com.cymeren.kkiosk

public class CoroutineName protected constructor() : BaseContextElement(null) {

    @JvmField
    var name: String? = null

    public companion object Key : CoroutineContext.Key<CoroutineName>

    override fun equals(other: Any?): Boolean =
        this === other || other is CoroutineName && null == other.name

    override fun hashCode(): Int = 0

    public override fun toString(): String = "CoroutineName(null)"
}
