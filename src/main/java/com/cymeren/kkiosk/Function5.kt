/*
 * Marker for functions of five parameters returning R; it adds nothing to FunctionBase.
 */
package com.cymeren.kkiosk

interface Function5<P1, P2, P3, P4, P5, R> : FunctionBase<R>
