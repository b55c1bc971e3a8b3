/*
 * Forwards arguments, constructor, nullability mark, annotations and member scope to a delegate
 * type, while subclasses supply that delegate and a way to rebuild themselves around a new one.
 * Both refine and refineNullable go through refineType, so the result of refinement is again a
 * wrapper of the same kind.
 */
package com.cymeren.kkiosk

abstract class AbstractKotlinTypeWrapper : TypeWithNullability() {
    abstract val delegate: TypeWithNullability
    abstract fun withDelegate(delegate: TypeWithNullability): AbstractKotlinTypeWrapper
    override fun getArguments(): List<TypeProjection> = delegate.arguments
    override fun getConstructor(): TypeConstructor = delegate.constructor
    override fun isMarkedNullable(): Boolean = delegate.isMarkedNullable

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleTypeBase = refineType(kotlinTypeRefiner)
    override fun refineNullable(kotlinTypeRefiner: KotlinTypeRefiner): NullableTypeBase = refineType(kotlinTypeRefiner)

    // The refiner is handed the current delegate, and what it gives back is wrapped again.
    fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): TypeWithNullability {
        val current = delegate
        // If the refiner returns something that is not a TypeWithNullability, this cast throws
        // ClassCastException.
        return withDelegate(kotlinTypeRefiner.refineType(current) as TypeWithNullability)
    }

    override fun getAnnotations(): Annotations = delegate.annotations

    override fun getMemberScope(): MemberScope = delegate.memberScope
}
