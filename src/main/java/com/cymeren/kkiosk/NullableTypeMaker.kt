package com.cymeren.kkiosk

class NullableTypeMaker(val type: d95) : (d95) -> d95 {
    /**
     * Copies this type's W0() flag onto other through ca5.l.
     */
    override operator fun invoke(other: d95): d95 = ca5.l(other, type.W0())
}
