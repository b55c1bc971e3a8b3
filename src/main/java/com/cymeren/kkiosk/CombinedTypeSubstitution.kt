/*
 * Chains two type substitutions. Lookups try first and fall back to second, and each flag is true
 * if either part's flag is. Top-level types and annotations pass through first, then through
 * second.
 */
package com.cymeren.kkiosk

internal class CombinedTypeSubstitution(
    val first: TypeSubstitution,
    val second: TypeSubstitution
) : TypeSubstitution() {

    /**
     * Reported as non-empty even when both parts are empty.
     */
    override fun isEmpty(): Boolean = false

    override fun get(key: KotlinType): TypeProjection? = first.get(key) ?: second.get(key)

    override fun approximateCapturedTypes(): Boolean =
        first.approximateCapturedTypes() || second.approximateCapturedTypes()

    override fun approximateContravariantCapturedTypes(): Boolean =
        first.approximateContravariantCapturedTypes() ||
            second.approximateContravariantCapturedTypes()

    override fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType =
        second.prepareTopLevelType(first.prepareTopLevelType(topLevelType, position), position)

    override fun filterAnnotations(annotations: Annotations): Annotations =
        second.filterAnnotations(first.filterAnnotations(annotations))
}
