/*
 * Read-only annotation set over a fixed list. Emptiness, iteration and toString come straight from
 * the list, while lookups by name are handed to Utils along with this collection.
 */
package com.cymeren.kkiosk

class AnnotationCollection(val annotations: List<AnnotationDescriptor>) : Annotations {
	override val isEmpty: Boolean get() {
		return annotations.isEmpty()
	}

	override fun iterator(): Iterator<AnnotationDescriptor> {
		return annotations.iterator()
	}

	fun hasAnnotation(fqName: FqNameUnsafe): Boolean {
		return Utils.hasAnnotation(this, fqName)
	}

	override fun findAnnotation(fqName: FqNameUnsafe): AnnotationDescriptor? {
		return Utils.findAnnotation(this, fqName)
	}

	override fun toString(): String {
		return annotations.toString()
	}
}
