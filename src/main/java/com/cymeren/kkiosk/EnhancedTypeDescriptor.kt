package com.cymeren.kkiosk

/**
 * Marker AnnotationInfo singleton whose presence is its only meaning: reading type, annotations or
 * returnType throws IllegalStateException, while source and toString still answer, so it can be
 * named and printed safely.
 */
object EnhancedTypeDescriptor : AnnotationInfo {
    override val type: DescribedType
        get() = throwUnsupported()

    override val annotations: Map<Identifier, ArgumentValue<*>>
        get() = throwUnsupported()

    override val source: FqNameUnsafe
        get() = Extensions.qualifiedNameOf(this)

    override val returnType: SourceInfo
        get() = throwUnsupported()

    override fun toString(): String = "[EnhancedType]"

    fun throwUnsupported(): Nothing {
        throw IllegalStateException("No methods should be called on this descriptor. Only its presence matters")
    }
}
