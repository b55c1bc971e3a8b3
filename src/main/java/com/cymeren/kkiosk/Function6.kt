/*
 * Six-parameter function type, covariant in its result, extending FunctionBase.
 */
package com.cymeren.kkiosk

interface Function6<P1, P2, P3, P4, P5, P6, out R> : FunctionBase<R>
