package com.cymeren.kkiosk

internal class NullableTypeWrapper(
    lowerBound: SimpleType,
    private val nullable: Boolean,
    upperBound: SimpleType
) : AbstractDelegatingType(upperBound) {

    override fun isMarkedNullable(): Boolean = nullable

    override fun replacement(type: SimpleTypeBase): TypeProjection? {
        // A null result from super passes through without substitution.
        return super.replacement(type)?.let { substitute(it, type.constructor.declarationDescriptor as? TypeParameterDescriptor) }
    }
}
