/*
 * Shared singleton function objects that do nothing, return true, return their argument or return
 * null. NO_OP and ALWAYS_TRUE expose two of them as plain function types.
 */
package com.cymeren.kkiosk

object CommonLambdas {
    val NO_OP: (Any?, Any?, Any?) -> Unit = UnitTernaryLambda
    val ALWAYS_TRUE: (Any?) -> Boolean = TrueLambda

    /**
     * Ignores all three arguments and returns Unit; this is what NO_OP runs.
     */
    object UnitTernaryLambda : (Any?, Any?, Any?) -> Unit {
        override fun invoke(t: Any?, u: Any?, v: Any?) {}
    }

    object UnitBinaryLambda : (Any?, Any?) -> Unit {
        override operator fun invoke(p1: Any?, p2: Any?) = Unit
    }

    object UnitLambda : (Any?) -> Unit {
        override operator fun invoke(p1: Any?) = Unit
    }

    object TrueLambda : (Any?) -> Boolean {
        override operator fun invoke(p1: Any?) = true
    }

    /**
     * Returns its argument unchanged, including null.
     */
    object IdentityLambda : (Any?) -> Any? {
        override operator fun invoke(p1: Any?): Any? = p1
    }

    object NullLambda : (Any?) -> Any? {
        override operator fun invoke(p1: Any?): Any? = null
    }
}
