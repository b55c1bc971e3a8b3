package com.cymeren.kkiosk

abstract class FlexibleType(
    val lowerBound: k95,
    val upperBound: k95
) : fa5(), r95, lb5 {
    override fun O0(): d95 = lowerBound

    override fun u0(): d95 = upperBound

    /**
     * Always false, whatever type is passed in.
     */
    override fun Q0(other: d95): Boolean = false

    abstract fun renderWith(renderer: b25, options: i25): String

    /**
     * These members forward to the abstract delegate; only O0 and u0 return the bounds directly.
     */
    override fun s(): po4 = delegate.s()

    override fun U0(): List<v95> = delegate.U0()

    override fun V0(): s95 = delegate.V0()

    override fun y(): g55 = delegate.y()

    override fun W0(): Boolean = delegate.W0()

    override fun toString(): String = b25.b_3.w(this)

    abstract val delegate: k95
}
