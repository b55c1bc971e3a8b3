/*
 * Decides whether an integer literal type can match a given simple type. It is wrapped as a
 * three-argument function so it can be passed where a Function3 is expected, and invoke only
 * delegates to matchesAnyType.
 */
package com.cymeren.kkiosk

class IntegerLiteralTypeChecker(private val typeContext: TypeCheckerContext) : Function3<SimpleTypeMarker, SimpleTypeMarker, Boolean, Boolean> {
    fun matchesAnyType(integerLiteralType: SimpleTypeMarker, type: SimpleTypeMarker, strict: Boolean): Boolean {
        val possibleTypes = typeContext.possibleIntegerTypes(integerLiteralType)
        // No candidate integer types means no match.
        if (possibleTypes.isEmpty()) {
            return false
        }
        for (possibleType in possibleTypes) {
            val typeConstructor = typeContext.typeConstructor(possibleType)
            val otherTypeConstructor = typeContext.simpleTypeConstructor(type)
            // A candidate matches when its constructor equals the target's; with strict set,
            // TypeChecks.isCompatible is also accepted, so strict widens the match rather than
            // narrowing it.
            if (typeConstructor == otherTypeConstructor || (strict && TypeChecks.isCompatible(typeContext, type, possibleType))) {
                return true
            }
        }
        return false
    }

    override fun invoke(integerLiteralType: SimpleTypeMarker, type: SimpleTypeMarker, strict: Boolean): Boolean {
        return matchesAnyType(integerLiteralType, type, strict)
    }
}
