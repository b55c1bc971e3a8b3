/*
 * Decides whether two IntegerLiteralType values count as equal; implementers supply the rule.
 */
package com.cymeren.kkiosk

interface EqualityChecker {
    fun areEqual(a: IntegerLiteralType, b: IntegerLiteralType): Boolean
}
