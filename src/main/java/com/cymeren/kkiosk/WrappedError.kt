/*
 * An Error subclass that passes its required message and cause to the superclass.
 */
package com.cymeren.kkiosk

class WrappedError(
    message: String,
    cause: Throwable
) : Error(message, cause)
