/*
 * Substitutes type constructors by plain map lookup. It is empty exactly when the map is, and the
 * captured-type flag is fixed at construction.
 */
package com.cymeren.kkiosk

internal class MapTypeSubstitution(
    val map: Map<TypeConstructor, TypeProjection>,
    val approximatesCapturedTypes: Boolean
) : TypeConstructorSubstitution() {
    override fun isEmpty(): Boolean = map.isEmpty()

    override fun get(key: TypeConstructor): TypeProjection? = map[key]

    override fun approximateCapturedTypes(): Boolean = approximatesCapturedTypes
}
