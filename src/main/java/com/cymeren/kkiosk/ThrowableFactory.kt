/*
 * Builds a new throwable from an original through a reflected constructor, with the argument shape
 * picked by kind. If construction ends in an Outcome.Failure, the result is null instead.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

import java.lang.reflect.Constructor

class ThrowableFactory(
    private val kind: Int,
    private val constructor: Any
) : Lambda<Throwable?>(1), UnaryFunction<Throwable, Throwable?> {
    override fun invoke(original: Throwable): Throwable? {
        // Kind 0 passes the message and the cause, 1 passes only the cause, 2 passes the message
        // and sets the cause afterwards, and 3 passes nothing and sets the cause afterwards; any
        // other kind throws.
        return when (kind) {
            0 -> try {
                (constructor as Constructor<*>).newInstance(original.message, original) as Throwable
            } catch (exception: Throwable) {
                createFailure(exception)
            }
            1 -> try {
                (constructor as Constructor<*>).newInstance(original) as Throwable
            } catch (exception: Throwable) {
                createFailure(exception)
            }
            2 -> try {
                val throwable = (constructor as Constructor<*>).newInstance(original.message) as Throwable
                // This constructor takes only the message, so initCause links the original here.
                throwable.initCause(original)
                throwable
            } catch (exception: Throwable) {
                createFailure(exception)
            }
            3 -> try {
                val throwable = (constructor as Constructor<*>).newInstance() as Throwable
                throwable.initCause(original)
                throwable
            } catch (exception: Throwable) {
                createFailure(exception)
            }
            else -> throw NullPointerException()
        }.let { result -> if (result is Outcome.Failure) null else result as Throwable }
    }
}
