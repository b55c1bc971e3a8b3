/*
 * Checks whether a function descriptor's return type equals one fixed type, fetched from the
 * registry found for that descriptor, and gives the message "must return X" when it does not. Each
 * nested object sets the type name and how that type is fetched: Boolean by its type kind, Unit
 * and Int through their own registry getters.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

sealed class ReturnTypeChecker private constructor(
    private val typeName: String,
    private val typeGetter: UnaryFunction<TypeRegistry, out SimpleTypeBase>,
) : ValueProvider {

    private val message = "must return $typeName"

    override fun getValue() = message

    /**
     * Gives null when the return type matches, so a non-null result is the mismatch message.
     */
    override fun getValueFor(key: FunctionDescriptor) =
        if (hasValueFor(key)) null else getValue()


    /**
     * The registry is looked up again on every call, and the match uses the return type's own
     * equality.
     */
    override fun hasValueFor(key: FunctionDescriptor) = key.getReturnType() == typeGetter(RegistryLookup.registryFor(key))


    object BooleanReturnTypeChecker : ReturnTypeChecker(
        typeName = "Boolean",
        typeGetter = BooleanTypeProvider
    ) {
        private object BooleanTypeProvider : Lambda<TypeWithNullability>(1),
            UnaryFunction<TypeRegistry, TypeWithNullability> {
            override fun invoke(registry: TypeRegistry) = registry.getTypeOf(TypeKind.BOOLEAN)
        }
    }

    object UnitReturnTypeChecker : ReturnTypeChecker(
        typeName = "Unit",
        typeGetter = UnitTypeProvider
    ) {
        private object UnitTypeProvider : Lambda<TypeWithNullability>(1),
            UnaryFunction<TypeRegistry, TypeWithNullability> {
            override fun invoke(registry: TypeRegistry) = registry.getUnitType()
        }
    }

    object IntReturnTypeChecker : ReturnTypeChecker(
        typeName = "Int",
        typeGetter = IntTypeProvider
    ) {
        private object IntTypeProvider : Lambda<TypeWithNullability>(1),
            UnaryFunction<TypeRegistry, TypeWithNullability> {
            override fun invoke(registry: TypeRegistry) = registry.getIntType()
        }
    }
}
