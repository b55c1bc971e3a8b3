/*
 * Declares how classes and package names are looked up by qualified name. It also defines
 * ClassRequest, a value object for one class lookup: an identifier, optional class-file bytes that
 * were already read, and an optional outer class.
 */
package com.cymeren.kkiosk

import java.util.Arrays

interface ClassFinder {
    fun findClass(fqName: FqNameUnsafe): JavaPackageModel
    fun resolveRequest(request: ClassRequest): JavaClassModel?
    fun getPackageNames(fqName: FqNameUnsafe): Set<String?>?

    class ClassRequest(
        val classId: ClassIdentifier?,
        val previouslyFoundClassFileContent: ByteArray? = null,
        val outerClass: JavaClassModel? = null
    ) {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is ClassRequest) return false
            // The byte array is compared by reference.
            return classId == o.classId && previouslyFoundClassFileContent == o.previouslyFoundClassFileContent && outerClass == o.outerClass
        }

        // The three fields are folded together with the usual multiply-by-31 scheme, and a null
        // field adds 0. The bytes hash by content, so two requests that share one array reference
        // always get equal hashes.
        override fun hashCode(): Int {
            var result = classId?.hashCode() ?: 0
            result = 31 * result + (previouslyFoundClassFileContent?.let { Arrays.hashCode(it) } ?: 0)
            result = 31 * result + (outerClass?.hashCode() ?: 0)
            return result
        }

        // Arrays.toString prints the byte contents, or "null" when there are none.
        override fun toString(): String {
            return "Request(classId=" + classId + ", previouslyFoundClassFileContent=" + Arrays.toString(previouslyFoundClassFileContent) + ", outerClass=" + outerClass + ")"
        }
    }
}
