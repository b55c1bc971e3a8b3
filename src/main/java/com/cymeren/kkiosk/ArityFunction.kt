package com.cymeren.kkiosk

/**
 * A function type that also reports its parameter count.
 */
public interface ArityFunction<out R> : FunctionBase<R> {
    /**
     * The arity of the function.
     */
    val arity: Int
}
