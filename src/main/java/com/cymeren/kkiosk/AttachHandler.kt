/*
 * Function that resolves a type constructor against the holder's outer value, always passing true.
 */
package com.cymeren.kkiosk

internal class AttachHandler(private val host: ResolverHolder) :
    Function1<TypeConstructor, TypeConstructor?> {
    override fun invoke(typeConstructor: TypeConstructor) = resolve(host.outer, typeConstructor, true)
}
