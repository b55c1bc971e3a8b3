/*
 * Abstract HandlerNode that can also be called with a nullable Throwable.
 */
package com.cymeren.kkiosk

abstract class ExceptionHandlerAction : HandlerNode(), (Throwable?) -> Unit
