/*
 * On each call, reports whether the accessor's property type is not the null type.
 */
package com.cymeren.kkiosk

class HasTypeLambda(val source: ReflectProperty.Accessor) : Function0<Boolean> {
    val hasTypeValue get() = !TypeUtils.isNullType(source.property.descriptor.type)
    override operator fun invoke() = hasTypeValue
}
