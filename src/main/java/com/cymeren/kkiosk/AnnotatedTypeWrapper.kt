package com.cymeren.kkiosk

internal class AnnotatedTypeWrapper(
    delegate: TypeWithNullability,
    override val annotations: Annotations
) : DelegatingSimpleType(delegate) {

    override fun withDelegate(newDelegate: TypeWithNullability): AbstractKotlinTypeWrapper {
        // The annotations are carried over whenever the delegate is swapped.
        return AnnotatedTypeWrapper(newDelegate, annotations)
    }
}
