package com.cymeren.kkiosk

class TypeAliasResolver(private val outer: TypeAliasContext) :
    Lambda(1), UnaryFunction<Any, ClassifierDescriptor?> {
    override fun invoke(p1: Any): ClassifierDescriptor? {
        // p1 must be a Number; local ids, and classifiers that are not type aliases, give null.
        val local = getClassId(outer.context.nameResolver, (p1 as Number).toInt())
        return if (local.isLocal) {
            null
        } else {
            findClassifierAcrossModuleDependencies(outer.context.components.module, local) as? TypeAliasDescriptor
        }
    }
}
