/*
 * Answers annotation lookups for one fixed name: findAnnotation returns EnhancedTypeDescriptor
 * only for the fqName given at construction, and null for every other name.
 */
package com.cymeren.kkiosk

/**
 * Annotations that hold a single annotation for [fqName].
 */
class SinglePackageFragment(val fqName: FqNameUnsafe) : Annotations {

    override val isEmpty get() = false

    override fun findAnnotation(fqName: FqNameUnsafe): AnnotationInstance? =
        if (fqName == this.fqName) EnhancedTypeDescriptor else null

    override fun contains(fqName: FqNameUnsafe): Boolean =
        super.contains(fqName)

    override fun iterator(): Iterator<AnnotationInstance> = emptyList<AnnotationInstance>().iterator()
}
