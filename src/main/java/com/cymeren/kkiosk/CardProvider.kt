package com.cymeren.kkiosk

/**
 * An element that carries [ReflectAnnotation]s.
 */
interface CardProvider : ModelElement {
    val isAvailable: Boolean

    /**
     * Returns all annotations of this element.
     */
    fun getCards(): Collection<ReflectAnnotation>

    /**
     * Returns the annotation with the given name, if there is one.
     */
    fun getCard(fqName: QualifiedName): ReflectAnnotation?
}
