package com.cymeren.kkiosk

import java.util.Comparator

/**
 * Orders items by [compare], treating an undecided comparison as equal.
 */
object VisibilityComparator : Comparator<Visibility?> {

    /**
     * Nulls are passed on to the compare extension, which decides how they order.
     */
    override fun compare(o1: Visibility?, o2: Visibility?): Int {
        // A null result from compare means undecided, so both items sort as equal.
        return o1.compare(o2) ?: 0
    }
}
