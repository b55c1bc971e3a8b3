/*
 * Declares a FunctionBase type with four parameter types and result R.
 */
package com.cymeren.kkiosk

interface QuadFunction<P1, P2, P3, P4, R> : FunctionBase<R>
