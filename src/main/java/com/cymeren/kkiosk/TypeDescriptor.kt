/*
 * Read-only view of a type's nullability, names, constructor and argument list.
 */
package com.cymeren.kkiosk

interface TypeDescriptor : KotlinTypeMarker, TypeArgumentMarker {
    val isNullable: Boolean
    val rawName: String?
    val displayName: String?
    val typeConstructor: TypeConstructorMarker
    val arguments: List<TypeArgumentMarker>
}
