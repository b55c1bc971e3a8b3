package com.cymeren.kkiosk

import java.util.ArrayList
import java.util.HashMap

/**
 * Collects the annotations of fields, methods and method parameters into
 * [annotationsByMember], keyed by member signature.
 */
class AnnotationMemberVisitor(
    val loader: BinaryAnnotationLoader,
    val annotationsByMember: HashMap<SignatureKey, MutableList<Any>>,
    val valuesByMember: HashMap<*, *>
) : BinaryClassVisitor.ClassMemberVisitor {

    override fun visitField(
        name: Identifier,
        desc: String,
        initializer: Any?
    ): BinaryClassVisitor.MemberAnnotationVisitor {
        // Field keys put '#' between name and descriptor, for example "count#I". Method keys
        // append the descriptor directly.
        val signature = SignatureKey(name.asString() + "#" + desc)
        return MemberAnnotationCollector(signature)
    }

    override fun visitMethod(name: Identifier, desc: String): BinaryClassVisitor.MethodAnnotationVisitor {
        val signature = SignatureKey(name.asString() + desc)
        return MethodAnnotationCollector(signature)
    }

    inner class MethodAnnotationCollector(signature: SignatureKey) :
        MemberAnnotationCollector(signature), BinaryClassVisitor.MethodAnnotationVisitor {

        override fun visitParameterAnnotation(
            index: Int,
            classId: ClassIdentifier,
            source: SourceInfo?
        ): BinaryClassVisitor.ArgumentVisitor? {
            // Parameter keys append "@index" to the method key, for example "run()V@0".
            val parameterSignature = SignatureKey(signature.value + "@" + index)
            // The parameter list is stored as soon as it is created, and later annotations on the
            // same parameter join it. Member lists are stored only in visitEnd.
            var result = annotationsByMember[parameterSignature]
            if (result == null) {
                result = ArrayList()
                annotationsByMember[parameterSignature] = result
            }
            return loader.loadAnnotation(classId, source, result)
        }
    }

    /**
     * Visits the annotations of one member and stores them under its signature.
     */
    open inner class MemberAnnotationCollector(val signature: SignatureKey) :
        BinaryClassVisitor.MemberAnnotationVisitor {

        /**
         * Accumulated results of annotations.
         */
        val results = ArrayList<Any>()

        override fun visitAnnotation(classId: ClassIdentifier, source: SourceInfo?): BinaryClassVisitor.ArgumentVisitor? {
            return loader.loadAnnotation(classId, source, results)
        }

        /**
         * Members without annotations leave no entry. A non-empty list replaces any entry already
         * stored under the same signature.
         */
        override fun visitEnd() {
            if (results.isNotEmpty()) {
                annotationsByMember[signature] = results
            }
        }
    }
}
