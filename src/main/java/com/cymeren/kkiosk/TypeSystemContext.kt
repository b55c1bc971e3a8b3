package com.cymeren.kkiosk

/**
 * Type operations over opaque marker types, where each implementation decides what a marker is.
 */
interface TypeSystemContext : EqualityChecker {
    fun constructorOf(type: MarkerInterface): ConstructorMarker

    fun isDenotable(typeConstructor: ConstructorMarker): Boolean

    fun argumentVariance(argument: ArgumentMarker): VarianceKind

    fun isIntersection(typeConstructor: ConstructorMarker): Boolean

    fun isMarkedNullable(type: SimpleMarker): Boolean

    fun isErrorType(type: MarkerInterface): Boolean

    /**
     * Pair index with parametersCount(typeConstructor) for the valid range 0 until that count.
     */
    fun parameterAt(typeConstructor: ConstructorMarker, index: Int): ParameterMarker

    fun isClassConstructor(typeConstructor: ConstructorMarker): Boolean

    fun capture(type: SimpleMarker, mode: CaptureMode): SimpleMarker

    fun isStarProjection(argument: ArgumentMarker): Boolean

    fun asFlexible(type: MarkerInterface): FlexibleMarker

    fun asCaptured(type: SimpleMarker): CapturedMarker

    fun parameterVariance(parameter: ParameterMarker): VarianceKind

    fun isAnyConstructor(typeConstructor: ConstructorMarker): Boolean

    fun intersect(types: List<MarkerInterface>): MarkerInterface

    fun argumentType(argument: ArgumentMarker): MarkerInterface

    fun asDynamic(type: FlexibleMarker): DynamicMarker

    fun lowerBound(type: FlexibleMarker): SimpleMarker

    fun isSingleClassifier(type: SimpleMarker): Boolean

    fun simpleConstructorOf(type: SimpleMarker): ConstructorMarker

    /**
     * Accepts any type, unlike lowerBound and upperBound, which need a FlexibleMarker.
     */
    fun lowerBoundIfFlexible(type: MarkerInterface): SimpleMarker

    fun areEqualConstructors(first: ConstructorMarker, second: ConstructorMarker): Boolean

    fun listSize(list: ArgumentListMarker): Int

    fun parametersCount(typeConstructor: ConstructorMarker): Int

    fun argumentsCount(type: MarkerInterface): Int

    fun upperBoundIfFlexible(type: MarkerInterface): SimpleMarker

    fun originalType(type: NotNullMarker): MarkerInterface

    fun isNothingConstructor(typeConstructor: ConstructorMarker): Boolean

    fun isStub(type: SimpleMarker): Boolean

    fun isNullableType(type: MarkerInterface): Boolean

    fun withNullability(type: SimpleMarker, nullable: Boolean): SimpleMarker

    fun isIntegerLiteralConstructor(typeConstructor: ConstructorMarker): Boolean

    fun asTypeArgument(type: MarkerInterface): ArgumentMarker

    fun upperBound(type: FlexibleMarker): SimpleMarker

    fun asNotNull(type: SimpleMarker): NotNullMarker

    fun isFinalClassConstructor(typeConstructor: ConstructorMarker): Boolean

    /**
     * Pair index with argumentsCount(type) for the valid range 0 until that count.
     */
    fun argumentAt(type: MarkerInterface, index: Int): ArgumentMarker

    fun asArgumentList(type: SimpleMarker): ArgumentListMarker

    fun supertypes(typeConstructor: ConstructorMarker): Collection<MarkerInterface>

    fun asSimple(type: MarkerInterface): SimpleMarker

    /**
     * Pair index with listSize(list) for the valid range 0 until that size.
     */
    fun listItem(list: ArgumentListMarker, index: Int): ArgumentMarker

    fun possibleTypes(type: SimpleMarker): Collection<MarkerInterface>
}
