/*
 * Singleton ScreenState without members; every use shares one instance.
 */
package com.cymeren.kkiosk

object NoneState : ScreenState()
