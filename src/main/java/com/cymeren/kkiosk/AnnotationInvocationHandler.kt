/*
 * Answers method calls on a proxy annotation instance. annotationType returns the stored class,
 * while hashCode and toString read lazy values, so each is computed once on first use. A
 * one-argument equals goes to the equality handler, and every other method name is looked up in
 * the values map.
 */
package com.cymeren.kkiosk

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * InvocationHandler for Annotation instance to handle annotation properties (methods)
 */
internal class AnnotationInvocationHandler(
        private val annotationClass: Class<*>,
        private val toStringLazy: Lazy<String>,
        toStringProperty: ReflectedProperty?,
        private val hashCodeLazy: Lazy<Int>,
        hashCodeProperty: ReflectedProperty?,
        private val equalsHandler: AnnotationEqualsHandler,
        private val values: Map<String, Any>
) : InvocationHandler {


    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        return when (val name = method.name) {
            "annotationType" -> annotationClass
            "hashCode" -> hashCodeLazy.value
            "toString" -> toStringLazy.value
            else -> if (name == "equals" && args != null && args.size == 1) {
                equalsHandler.invoke(args.single())
            } else {
                // An unknown name throws instead of returning null, so only keys present in values
                // act as members; equals with another argument count also ends up here.
                if (!values.containsKey(name)) {
                    throw AnnotationFormatException("Method is not supported: $method (args: ${(args ?: emptyArray()).toList()})")
                }
                values[name]
            }
        }
    }

}
