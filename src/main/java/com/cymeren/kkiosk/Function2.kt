package com.cymeren.kkiosk

/**
 * A General Function Which Take 2 Params And returns One
 */
abstract interface Function2<in P1, in P2, out R> :
    FunctionBase<R> {
    /**
     * Invoke this function
     */
    abstract operator fun invoke(param1: P1, param2: P2): R
}
