/*
 * Returns the same list instance on every call, never rebuilding it.
 */
package com.cymeren.kkiosk

class ConstantListProvider(private val list : List<Any>) : () -> List<Any> {
    override fun invoke(): List<Any> {
        return list
    }

}
