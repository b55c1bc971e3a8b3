/*
 * An intersection type checker that reports itself as the platform default; approximation, naming
 * and default values all return null, and recording does nothing.
 */
package com.cymeren.kkiosk

object NoIntersectionTypeChecker : IntersectionTypeChecker {
    override fun isPlatformDefault(): Boolean {
        return true
    }

    override fun approximateType(type: SimpleTypeBase): SimpleTypeBase? = null

    /**
     * No intersection type is expected here, so any call fails with an AssertionError that lists
     * the given types.
     */
    override fun rejectIntersectionType(types: Collection<*>): SimpleTypeBase {
        throw AssertionError("There should be no intersection type in existing descriptors, but found: " + types.joinToString())
    }

    override fun describeName(typeParameter: TypeParameterResolver): String? = null

    override fun getRenderedName(typeParameter: TypeParameterResolver): String? = null

    override fun getDefaultValue(typeParameter: TypeParameterResolver): Any? = null

    override fun recordType(type: SimpleTypeBase, typeParameter: TypeParameterResolver) {
    }
}
