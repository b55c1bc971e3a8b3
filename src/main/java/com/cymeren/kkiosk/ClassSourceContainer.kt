/*
 * Describes a class as a source container with no source file; its presentable string uses the
 * fully qualified class name, e.g. Class 'a.b.C'.
 */
package com.cymeren.kkiosk

class ClassSourceContainer(private val classDescriptor: ClassDescriptor, versionMismatch: VersionMismatch<VersionInfo>, flag: Boolean) : MethodInfo {
    override fun getContainingFile(): SourceType = SourceFile.NO_SOURCE_FILE

    override fun getPresentableString(): String = "Class '${classDescriptor.classId.asSingleFqName().asString()}'"

    override fun toString(): String = "${ClassSourceContainer::class.java.simpleName}: $classDescriptor"
}
