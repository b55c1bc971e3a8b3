/*
 * Wraps a Java model element in an ElementSource that reports no source file and hands back the
 * element itself. create throws if the element is not a ReflectAnnotatedBase.
 */
package com.cymeren.kkiosk

object JavaSourceFactory : TransformFactory {
    override fun create(javaElement: JavaModelElement): ElementSource {
        return JavaElementSourceFile(javaElement as ReflectAnnotatedBase)
    }

    internal class JavaElementSourceFile(private val javaElement: ReflectAnnotatedBase) : ElementSource {

        override fun sourceFile(): SourceType = SourceFile.NO_SOURCE_FILE

        override fun element(): ReflectAnnotatedBase = javaElement
        override fun toString() = JavaElementSourceFile::class.java.name + ": " + javaElement.toString()
    }
}
