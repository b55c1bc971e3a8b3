/*
 * Orders values by calling compareTo on the first one; reversed returns the separate
 * ReverseComparator object.
 */
package com.cymeren.kkiosk

import java.util.Comparator

object NaturalComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseComparator
}
