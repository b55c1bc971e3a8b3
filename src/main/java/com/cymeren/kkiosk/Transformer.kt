/*
 * Names a unary function from P to R, adding no members.
 */
package com.cymeren.kkiosk

interface Transformer<P, R> : UnaryFunction<P, R>
