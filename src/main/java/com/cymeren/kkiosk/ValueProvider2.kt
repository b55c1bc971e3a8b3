/*
 * Read-only source of a single value of covariant type T.
 */
package com.cymeren.kkiosk

interface ValueProvider2<out T> {
  val value: T
}
