/*
 * Annotation set that can be iterated and searched by fully qualified name, with contains built on
 * findAnnotation. The companion holds one shared empty set, and create returns it for an empty
 * list instead of wrapping the list in AnnotationCollection.
 */
package com.cymeren.kkiosk

interface Annotations : Iterable<Annotation> {
    val isEmpty: Boolean

    fun findAnnotation(fqName: FqNameUnsafe): Annotation?

    fun contains(fqName: FqNameUnsafe): Boolean = findAnnotation(fqName) != null

    companion object {

        /**
         * Shared empty set: it iterates nothing, finds nothing and prints as EMPTY.
         */
        val EMPTY: Annotations = object : Annotations {

            override val isEmpty: Boolean
                get() = true

            override fun iterator(): Iterator<Annotation> {
                return emptyList<Annotation>().iterator()
            }

            override fun findAnnotation(fqName: FqNameUnsafe): Annotation? {
                return null
            }

            override fun toString(): String {
                return "EMPTY"
            }
        }

        fun create(annotations: List<Annotation>): Annotations {
            return if (annotations.isEmpty()) EMPTY else AnnotationCollection(annotations)
        }
    }
}
