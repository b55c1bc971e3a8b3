package com.cymeren.kkiosk

/**
 * A is the element type of every returned annotation list; C is the single value returned by
 * loadConstantAnnotation for the given expectedType.
 */
interface AnnotationLoader2<A : Any, C : Any> {
    fun loadClassAnnotations(
        proto: ClassProto,
        nameResolver: OfferStrings
    ): List<A>

    fun loadEnumEntryAnnotations(annotationContainer: ProtoContainer.Class): List<A>

    fun loadExtensionReceiverAnnotations(
        container: ProtoContainer,
        proto: PropertyProto,
        kind: AnnotatedCallableKind
    ): List<A>

    fun loadPropertyAnnotations(
        container: ProtoContainer,
        proto: PropertyProto,
        kind: AnnotatedCallableKind
    ): List<A>

    /**
     * ordinal and parameterProto together identify the value parameter whose annotations are
     * loaded.
     */
    fun loadPropertyBackingFieldAnnotations(
        container: ProtoContainer,
        proto: PropertyProto,
        kind: AnnotatedCallableKind,
        ordinal: Int,
        parameterProto: ValueParameterProto
    ): List<A>

    fun loadFunctionAnnotations(
        container: ProtoContainer,
        proto: FunctionProto
    ): List<A>

    fun loadConstructorAnnotations(
        container: ProtoContainer,
        proto: FunctionProto
    ): List<A>

    fun loadTypeAliasAnnotations(
        proto: TypeAliasProto,
        nameResolver: OfferStrings
    ): List<A>

    fun loadTypeAnnotations(
        container: ProtoContainer,
        proto: TypeProto
    ): List<A>

    fun loadConstantAnnotation(
        container: ProtoContainer,
        proto: FunctionProto,
        expectedType: SimpleTypeBase
    ): C
}
