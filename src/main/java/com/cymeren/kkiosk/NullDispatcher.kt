/*
 * Single shared BaseState created with null as its constructor argument.
 */
package com.cymeren.kkiosk

object NullDispatcher : BaseState(null)
