package com.cymeren.kkiosk

class ClassListBuilder(val parent: v65, val classProto: tz4) :
    (Int) -> nm4 {
    override fun invoke(extraTypeParams: Int): nm4 {
        val classId = uf2.F1(parent.d.d, extraTypeParams)
        val ownerContext = parent.d.f

        // Walks outward from classProto through uf2.f4 until it returns null, keeping each level's
        // j.size.
        val typeArguments = generateSequence(classProto) { uf2.f4(it, ownerContext) }
            .map(ProtoSizeSelector)
            .toMutableList()
        // One argument slot per nesting level of the class id
        val parentId = generateSequence(classId, OuterClassIdGetter)
            .count()
        // Pads with zeros to one entry per class id level; for example, two protos for a
        // three-level id give [a, b, 0].
        while (typeArguments.size < parentId) {
            typeArguments.add(0)
        }
        val classProtoId = parent.d.c.m.a(classId, typeArguments)
        return classProtoId
    }

    object ProtoSizeSelector : (tz4) -> Int {
        override fun invoke(it: tz4): Int = it.j.size
    }

    object OuterClassIdGetter : (ClassId) -> ClassId? {
        override fun invoke(it: ClassId): ClassId? = it.outerClassId
    }


}
