package com.cymeren.kkiosk

import java.lang.annotation.Annotation

class JavaValueParameter(
  override val type: TypeWrapper,
  private val reflectAnnotations: Array<out Annotation>,
  private val rawName: String?,
  private val vararg: Boolean
) : ReflectElement(), ReflectValueParameter {
  override val isVararg: Boolean
    get() = vararg

  /**
   * Null when no raw name was given. The name is parsed again on each access.
   */
  override val name: FqName?
    get() = rawName?.let(FqName::fromString)

  override val annotations: Collection<ReflectAnnotation>
    get() = reflectAnnotations.getAnnotations()

  /**
   * Always false here, whatever was passed to the constructor.
   */
  override val hasDefaultValue: Boolean
    get() = false

  override fun findAnnotation(fqName: FqNameUnsafe): ReflectAnnotation? {
    return reflectAnnotations.findAnnotation(fqName)
  }

  override fun toString(): String {
    return buildString {
      StringHelpers.appendClassName(JavaValueParameter::class.java, this, ": ")
      // Reads like a declaration after the class-name prefix, e.g. "vararg args: T". A null name
      // prints as "null".
      if (vararg) append("vararg ")
      append(name)
      append(": ")
      append(type)
    }
  }
}
