/*
 * A single shared one-argument function that returns its DeclarationNode argument unchanged, cast
 * to non-null.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

object IdentityFunction : Lambda<DeclarationNode>(1), UnaryFunction<DeclarationNode?, DeclarationNode> {

    override fun invoke(p: DeclarationNode?): DeclarationNode {
        return p as DeclarationNode
    }
}
