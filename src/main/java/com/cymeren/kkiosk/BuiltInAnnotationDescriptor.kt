package com.cymeren.kkiosk

class BuiltInAnnotationDescriptor(
    val builtIns: KotlinBuiltIns,
    override val fqName: FqName,
    override val allValueArguments: Map<Name, ObservableBase2<*>>
) : AnnotationDescriptor {
    /**
     * Resolved once on first access; PUBLICATION may compute it on several threads but keeps a
     * single result.
     */
    override val type: SimpleTypeBase by lazy(LazyThreadSafetyMode.PUBLICATION) {
        builtIns.getBuiltInClassByFqName(fqName).defaultType
    }

    /**
     * Built-in annotations have no source element.
     */
    override val source: SourceElement
        get() = SourceElement.NO_SOURCE
}
