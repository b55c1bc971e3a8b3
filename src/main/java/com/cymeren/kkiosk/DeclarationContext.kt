/*
 * Describes a declaration by its source origin, supertypes and member scopes, and exposes optional
 * capabilities looked up by typed keys whose string form is their name.
 */
package com.cymeren.kkiosk

interface DeclarationContext : DeclarationDescriptor{

    val origin: SourceElement

    fun <T> getCapability(capabilityKey: CapabilityKey<T>): T?

    class CapabilityKey<T>(val name: String) {
        override fun toString() = name
    }

    fun isSameAs(other: DeclarationContext?): Boolean

    fun getSupertypes(): List<DeclarationContext>

    fun getMemberScope(name: FqNameUnsafe): MemberScope

    fun getContributedDescriptors(name: FqNameUnsafe, callback: UnaryFunction<in FqName, Boolean>): kotlin.collections.Collection<FqNameUnsafe>
}
