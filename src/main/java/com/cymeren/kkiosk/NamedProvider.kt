package com.cymeren.kkiosk

/**
 * Base element identified by a name.
 */
abstract class NamedProvider(private val name: FqName) : ClassIdProvider {

    /**
     * The class id is exactly the name given at construction.
     */
    override fun getClassId() = name
}
