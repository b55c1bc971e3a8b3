package com.cymeren.kkiosk

import java.util.ArrayList
import java.util.HashMap

/**
 * Turns binary annotation visits into AnnotationInstance lists, resolving argument constants
 * through the module and protocol.
 */
class AnnotationLoader(
    private val module: EnclosingModule,
    private val protocol: ProtocolProvider,
    zipSource: ZipSource,
    messageYard: MessageYard
) : AbstractAnnotationLoader<List<AnnotationInstance>>(zipSource, messageYard) {

    private val constantLoader = ConstantLoader(module, protocol)

    override fun visitAnnotation(
        annotationClassId: ClassId,
        source: SourceElement,
        result: MutableList<AnnotationInstance>
    ): BinaryClass.AnnotationVisitorBase {
        // Resolved up front so array arguments can look up their parameter type when they end.
        val classDescriptor = resolveClass(module, annotationClassId, protocol)

        return AnnotationArgumentVisitor(classDescriptor, result, source)
    }

    override fun loadConstant(value: ConstantProto, strings: OfferStrings): Any? =
        constantLoader.loadConstant(value, strings)

    private inner class AnnotationArgumentVisitor(
        private val classDescriptor: ClassDescriptorLike,
        private val result: MutableList<AnnotationInstance>,
        private val source: SourceElement
    ) : BinaryClass.AnnotationVisitorBase {
        // Keyed by argument name; a repeated name keeps the last value visited.
        private val arguments = HashMap<FqName, ConstantValue<*>>()

        override fun visitValue(name: FqName?, value: Any?) {
            // Values without a name are dropped.
            if (name != null) {
                arguments[name] = createConstantValue(name, value)
            }
        }

        override fun visitEnum(name: FqName, enumClassId: ClassId, enumEntryName: FqName) {
            arguments[name] = EnumValue(enumClassId, enumEntryName)
        }

        override fun visitClassLiteral(name: FqName, value: ClassLiteral) {
            arguments[name] = ClassLiteralValue(value)
        }

        override fun visitAnnotationValue(name: FqName, classId: ClassId): BinaryClass.AnnotationVisitorBase? {
            val list = ArrayList<AnnotationInstance>()
            // A nested annotation gets its own visitor and list, with no source element.
            val visitor = this@AnnotationLoader.visitAnnotation(classId, SourceElement.NO_SOURCE, list)
            return ArrayValueVisitor(visitor, name, list)
        }

        override fun visitArray(name: FqName): BinaryClass.ArrayArgumentVisitor =
            ArrayElementCollector(name)

        fun createConstantValue(name: FqName, value: Any?): ConstantValue<*> {
            var constant = ConstantValues.create(value)
            // An unsupported value becomes an error value naming the argument instead of failing
            // the load.
            if (constant == null) {
                constant = ErrorValue.WithMessage("Unsupported annotation argument: $name")
            }
            return constant
        }

        /**
         * Collects the elements of an array argument and stores them under [name] when done.
         */
        private inner class ArrayElementCollector(
            private val name: FqName
        ) : BinaryClass.ArrayArgumentVisitor {
            private val elements = arrayListOf<ConstantValue<*>>()

            override fun visitEnd() {
                val parameter = findParameter(name, classDescriptor)
                // Without a matching parameter the element type is unknown, so the whole array
                // argument is dropped.
                if (parameter != null) {
                    val type = parameter.type

                    arguments[name] = ArrayValue(compactList(elements), ArrayType(type))
                }
            }

            override fun visitClassLiteral(value: ClassLiteral) {
                elements.add(ClassLiteralValue(value))
            }

            override fun visitValue(value: Any?) {
                // Element errors carry the array's name, since elements have none of their own.
                elements.add(createConstantValue(name, value))
            }

            override fun visitEnum(enumClassId: ClassId, enumEntryName: FqName) {
                elements.add(EnumValue(enumClassId, enumEntryName))
            }
        }

        /**
         * Forwards to [visitor] and stores the single nested annotation under [name] when done.
         */
        private inner class ArrayValueVisitor(
            private val visitor: BinaryClass.AnnotationVisitorBase,
            private val name: FqName,
            private val list: ArrayList<AnnotationInstance>
        ) : BinaryClass.AnnotationVisitorBase by visitor {

            override fun visitEnd() {
                // The delegate must end first so list holds the nested annotation; single() throws
                // unless exactly one was added.
                visitor.visitEnd()
                arguments[name] = AnnotationValue(list.single())
            }
        }

        override fun visitEnd() {
            // Added only on visitEnd, so a visit that never ends adds nothing to result.
            result.add(AnnotationInstanceImpl(classDescriptor.defaultType, arguments, source))
        }
    }
}
