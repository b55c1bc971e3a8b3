package com.cymeren.kkiosk

/**
 * Wrapper for an event whose value can be consumed only once.
 *
 * @property value The value carried with the event.
 */
open class ResultEvent<T>(var value: T) {

    /**
     * After the first consume call this stays true for good.
     */
    private var consumed = false

    /**
     * Consumer of the event carried with this type.
     * Every already consumed event will not return the value back.
     *
     * @return The [value] for the event, or `null` if it was already consumed.
     */
    fun consume(): T? {
        // If T is nullable, a null result cannot tell a null value from an already-consumed event.
        val value = if (consumed) null else this.value
        consumed = true
        return value
    }

    /** The same as [consume], under the name the observers use. */
    fun getContentIfNotHandled(): T? = consume()

}
