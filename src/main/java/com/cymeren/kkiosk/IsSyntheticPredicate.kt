/*
 * Predicate that accepts a reflected member only when it is flagged synthetic.
 */
package com.cymeren.kkiosk

import java.lang.reflect.Member

object IsSyntheticPredicate : (Member) -> Boolean {
    override fun invoke(member: Member): Boolean = member.isSynthetic
}
