/*
 * Singleton function that returns the Java Class of Any, that is java.lang.Object.
 */
package com.cymeren.kkiosk

object ObjectClassProvider: Function0<Class<*>> {
    override fun invoke(): Class<Any> = Any::class.java
}
