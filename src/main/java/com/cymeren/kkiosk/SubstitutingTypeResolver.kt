package com.cymeren.kkiosk

internal class SubstitutingTypeResolver(
    private val typeConstructor: TypeConstructorProvider, private val substitutor: TypeSubstitutor
) : Resolver() {
    override fun resolveType(context: TypeContext, type: MarkerInterface): IntegerLiteralType {
        typeConstructor.apply {
            // Substitution is invariant; a non-SimpleTypeBase from findType or a null conversion
            // result throws.
            return toIntegerLiteralType(
                substitutor.safeSubstitute(
                    findType(type) as SimpleTypeBase,
                    TypeVariance.INVARIANT
                )
            )!!
        }
    }
}
