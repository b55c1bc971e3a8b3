/*
 * Finds classifiers by name and declarations by a kind filter and a name filter.
 */
package com.cymeren.kkiosk

interface ScopeLookup {

    fun findClassifier(name: Name, location: LookupLocation): Classifier?

    fun findDeclarations(kindFilter: KindFilter, nameFilter: (Name) -> Boolean): Collection<Declaration>
}
