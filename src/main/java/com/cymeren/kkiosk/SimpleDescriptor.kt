/*
 * Type compatibility wrapper that always reports itself as root and rewraps any new delegate as a
 * SimpleDescriptor, keeping that flag.
 */
package com.cymeren.kkiosk

class SimpleDescriptor(delegate: TypeWithNullability) : WrappingTypeCompatibility(delegate) {
    override val isRoot: Boolean
        get() = true

    override fun withDelegate(delegate: TypeWithNullability): SimpleDescriptor = SimpleDescriptor(delegate)
}
