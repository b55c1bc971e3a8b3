package com.cymeren.kkiosk

/**
 * A simple type that carries its own presentable name.
 */
public class PresentableSimpleType(
    presentableName: String,
    constructor: TypeConstructor,
    memberScope: MemberScope,
    arguments: List<TypeProjection>,
    markedNullable: Boolean
) :
    AbstractSimpleType(constructor, memberScope, arguments, markedNullable) {

    /**
     * Kept as given so the nullable copies made below show the same name.
     */
    override val presentableName: String = presentableName

    override fun withNullability(newNullability: Boolean): NullableTypeBase {
        return makeNullableAsSpecified(newNullability)
    }

    override fun makeNullableAsSpecified(newNullability: Boolean): TypeWithNullability {
        // A new instance is built instead of mutating this one, so the original keeps its
        // nullability.
        return PresentableSimpleType(presentableName, constructor, memberScope, arguments, newNullability)
    }

    /**
     * Refining does not change this type; each refine variant returns the same instance.
     */
    override fun refineSimple(kotlinTypeRefiner: KotlinTypeRefiner): AbstractSimpleType {
        refine(kotlinTypeRefiner)
        return this
    }

    override fun refineNullable(kotlinTypeRefiner: KotlinTypeRefiner): NullableTypeBase {
        refine(kotlinTypeRefiner)
        return this
    }

    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): SimpleTypeBase {
        refine(kotlinTypeRefiner)
        return this
    }

    fun refine(kotlinTypeRefiner: KotlinTypeRefiner): PresentableSimpleType {
        return this
    }
}
