package com.cymeren.kkiosk

/**
 * An element that carries [ReflectAnnotation]s.
 */
interface AnnotationOwner : ModelElement {
    val isAvailable: Boolean

    /**
     * Returns all annotations of this element.
     */
    fun getAnnotations(): Collection<ReflectAnnotation>

    /**
     * Returns the annotation with the given name, if there is one.
     */
    fun findAnnotation(fqName: FqNameUnsafe): ReflectAnnotation?
}
