/*
 * Wraps the array value of an annotation and turns its raw elements into typed annotation
 * arguments when asked.
 */
package com.cymeren.kkiosk

class ArrayAnnotationValue(
    kind: Name?,
    val values: Array<Any>
) : AnnotationArgument(kind), ArrayArgument {

    /**
     * Builds a new list on each call by checking each element's runtime type; nested arrays
     * recurse into new wrappers, anything unmatched becomes a literal, and every child gets a null
     * kind.
     */
    override fun getElements(): List<AnnotationArgument> =
        values.map { elem ->
            when {
                ReflectClassUtils.isEnumClass(elem.javaClass) -> EnumArgument(null, elem as Enum<*>)
                elem is Annotation -> NestedAnnotationArgument(null, elem)
                elem is Array<*> -> ArrayAnnotationValue(null, elem as Array<Any>)
                elem is Class<*> -> ClassArgument(null, elem)
                else -> LiteralArgument(null, elem)
            }
        }
}
