/*
 * Holds a classifier with its type arguments, linked to an optional outer type's arguments.
 */
package com.cymeren.kkiosk

class TypeWithArguments(
    val classifier: Classifier?,
    val arguments: List<TypeProjection>,
    val outer: TypeWithArguments?
)
