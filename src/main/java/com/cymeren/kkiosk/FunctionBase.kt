/*
 * Memberless marker interface, covariant in its type parameter R.
 */
package com.cymeren.kkiosk

interface FunctionBase<out R>
