package com.cymeren.kkiosk

/**
 * A package of declarations: its containing declaration, its name and its member scope.
 */
interface PackageFragmentDescriptor : BaseComponent {
    fun getContainingDeclaration(): DeclarationContext
    /**
     * As the interface declares it.
     */
    fun getFqName(): FqNameUnsafe
    /**
     * The scope holding the package's member declarations.
     */
    fun getMemberScope(): MemberScope
}
