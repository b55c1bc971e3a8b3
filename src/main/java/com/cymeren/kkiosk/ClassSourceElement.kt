/*
 * Reports no source file for a descriptor and prints the descriptor with its binding keys.
 */
package com.cymeren.kkiosk

class ClassSourceElement(val descriptor: ClassDescriptor) : SourceProvider {
    override fun getSource() = SourceFile.NO_SOURCE_FILE
    override fun toString() = "$descriptor: ${descriptor.getBindings().keys}"
}
