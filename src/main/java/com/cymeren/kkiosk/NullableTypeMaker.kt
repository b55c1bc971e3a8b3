package com.cymeren.kkiosk

class NullableTypeMaker(val type: UnwrappedType) : (UnwrappedType) -> UnwrappedType {
    /**
     * Copies this type's isMarkedNullable() flag onto other through NullabilityUtils.makeNullableAsSpecified.
     */
    override operator fun invoke(other: UnwrappedType): UnwrappedType = NullabilityUtils.makeNullableAsSpecified(other, type.isMarkedNullable())
}
