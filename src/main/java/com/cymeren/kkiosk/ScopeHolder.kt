/*
 * Contract for a scope owner that also exposes its declaration scope.
 */
package com.cymeren.kkiosk

interface ScopeHolder : ScopeOwner {

    val scope: DeclarationScope
}
