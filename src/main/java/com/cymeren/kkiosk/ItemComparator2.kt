package com.cymeren.kkiosk

/**
 * Comparator to determine if the two DeclarationDescriptors describe the same declaration.
 */
interface ItemComparator2 {
    fun areEqual(first: DeclarationDescriptor, second: DeclarationDescriptor): Boolean

    /**
     * Comparator that always returns true, so any two declarations are deemed equal.
     */
    object AlwaysEqualComparator : ItemComparator2 {
        override fun areEqual(first: DeclarationDescriptor, second: DeclarationDescriptor): Boolean {
            // Neither argument is read, so distinct declarations still compare equal.
            return true
        }
    }
}
