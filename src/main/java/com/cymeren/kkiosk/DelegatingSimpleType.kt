package com.cymeren.kkiosk

abstract class DelegatingSimpleType(override val delegate: TypeWithNullability) :
    AbstractKotlinTypeWrapper() {

    override fun makeNullable(b: Boolean): NullableTypeBase = withNullability(b)

    override fun withNullability(b: Boolean): TypeWithNullability {
        // Unchanged nullability returns this same instance, so no new wrapper is made.
        if (b == isMarkedNullable()) {
            return this
        }
        // Reapplying annotations keeps this type's annotations on the result rather than the
        // delegate's.
        return delegate.withNullability(b).replaceAnnotations(annotations())
    }

    override fun replaceAnnotations(po: Annotations): TypeWithNullability =
        copyWithAnnotations(po)

    override fun copyWithAnnotations(po: Annotations): DelegatingSimpleType =
        if (po !== annotations()) {
            AnnotatedTypeWrapper(this, po)
        } else {
            this
        }
}
