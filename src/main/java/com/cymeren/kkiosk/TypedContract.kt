/*
 * Marks a zero-argument function that produces a value of type T.
 */
package com.cymeren.kkiosk

interface TypedContract<out T> : Function0<T>
