package com.cymeren.kkiosk

/**
 * Element that also provides an annotation.
 */
interface SessionProvider : ClassIdProvider {
    /**
     * Returns the annotation this element carries.
     */
    fun getProvider(): ReflectAnnotation
}
