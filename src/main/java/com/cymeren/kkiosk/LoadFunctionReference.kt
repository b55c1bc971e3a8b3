package com.cymeren.kkiosk

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

object LoadFunctionReference : FunctionReference(2), Function2<MemberLoader, FunctionProto, Any?> {
    override fun invoke(p1: MemberLoader, p2: FunctionProto): Any? = p1.loadFunction(p2)
    override val name: String get() = "loadFunction"
    /**
     * JVM descriptor of loadFunction; name, signature and owner together identify this reference.
     */
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    override fun getOwner(): KDeclarationContainer = MemberLoader::class
}
