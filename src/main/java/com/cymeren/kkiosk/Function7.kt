/*
 * Function type with seven contravariant parameters producing R, declaring no members.
 */
package com.cymeren.kkiosk

public interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : FunctionBase<R>
