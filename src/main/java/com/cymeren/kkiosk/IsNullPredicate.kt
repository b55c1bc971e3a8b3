/*
 * Singleton predicate that returns true only when its argument is null.
 */
package com.cymeren.kkiosk

object IsNullPredicate : (Any?) -> Boolean {
    override fun invoke(t: Any?): Boolean = t == null
}
