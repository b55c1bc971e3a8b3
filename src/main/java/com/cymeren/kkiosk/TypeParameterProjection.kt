/*
 * Star projection for a type parameter, reported as out-variant and never refined, whose type is
 * computed lazily from that parameter.
 */
package com.cymeren.kkiosk

class TypeParameterProjection(private val typeParameter: TypeParameterDescriptor) : StarProjection() {

    override val type: KotlinType by lazy(LazyThreadSafetyMode.PUBLICATION) { typeParameter.starProjectionType() }

    override val projectionKind get() = Variance.OUT_VARIANCE

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner) = this

    override val isStarProjection get() = true
}
