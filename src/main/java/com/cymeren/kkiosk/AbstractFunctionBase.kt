/*
 * Abstract base combining ConfigTag with a unary function returning non-null results.
 */
package com.cymeren.kkiosk

abstract class AbstractFunctionBase : ConfigTag, UnaryFunction<Any?, Any>
