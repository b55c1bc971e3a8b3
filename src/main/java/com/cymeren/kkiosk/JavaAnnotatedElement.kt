/*
 * Adds a nullable java.lang.reflect.AnnotatedElement to a ReflectAnnotatedBase.
 */
package com.cymeren.kkiosk

import java.lang.reflect.AnnotatedElement

interface JavaAnnotatedElement : ReflectAnnotatedBase {
  val javaElement: AnnotatedElement?
}
