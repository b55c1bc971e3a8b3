package com.cymeren.kkiosk

class EnhancedFlexibleType(
    override val delegate: TypeWithNullability,
    private val enhancement: SimpleTypeBase
) : AbstractKotlinTypeWrapper(), TypeWithEnhancement {

    override val lowerBound: NullableTypeBase
        get() = delegate

    override val upperBound: SimpleTypeBase
        get() = enhancement

    override fun withFlag(nullable: Boolean): NullableTypeBase {
        return withNullability(nullable)
    }

    override fun withNullability(nullable: Boolean): TypeWithNullability {
        // The same nullability is applied to both bounds.
        return flexibleType(delegate.withFlag(nullable), enhancement.self().withFlag(nullable)) as TypeWithNullability
    }

    override fun withContext(kotlinTypeRefiner: KotlinTypeRefiner): NullableTypeBase {
        // Both withContext and refineType end up in refine.
        return refine(kotlinTypeRefiner)
    }

    override fun withScope(newAnnotations: Annotations): NullableTypeBase {
        return replaceAnnotations(newAnnotations)
    }

    override fun replaceAnnotations(newAnnotations: Annotations): TypeWithNullability {
        // Only the delegate gets the new annotations; the enhancement is kept as it is.
        return flexibleType(delegate.withScope(newAnnotations), enhancement) as TypeWithNullability
    }

    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): TypeWithNullability {
        return refine(kotlinTypeRefiner)
    }

    override fun withDelegate(newDelegate: TypeWithNullability): AbstractKotlinTypeWrapper {
        return EnhancedFlexibleType(newDelegate, enhancement)
    }

    // The refiner is applied to both parts, while the copy keeps the original types.
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): EnhancedFlexibleType {
        kotlinTypeRefiner.refineType(delegate)
        kotlinTypeRefiner.refineType(enhancement)
        return EnhancedFlexibleType(delegate, enhancement)
    }
}
