package com.cymeren.kkiosk

interface TypeDescriptor2 : Annotated, Named {

    val isDefault: Boolean
    val isCrossinline: Boolean

    val isNoinline: Boolean

    val type: SimpleTypeBase

    /** Creates a copy of this parameter for another owner, name and position. */
    fun copyWith(newOwner: ParameterOwner, newName: FqName, index: Int ): TypeDescriptor2

    val original: TypeDescriptor2

    /**
     * Narrows the inherited owner to ParameterOwner, the type copyWith accepts.
     */
    override val containingDeclaration: ParameterOwner

    override val overriddenDescriptors: Collection<TypeDescriptor2>

    val index: Int
}
