/*
 * Internal type description exposing constructor, member scope, arguments, visibility and an
 * optional declaration, plus a three-level wrapper compatibility enum.
 */
package com.cymeren.kkiosk

internal interface TypeDescriptor3 : TypeAnnotated {

    val constructor: TypeConstructorRef

    val memberScope: OfferStrings

    val arguments: List<SinceInfo>

    val visibility: VisibilityLevel

    val declarationDescriptor: DeclarationRef?

    enum class WrapperCompatibility {
        COMPATIBLE, NEEDS_WRAPPER, INCOMPATIBLE
    }
}
