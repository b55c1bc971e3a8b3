/*
 * Singleton callable reference to MemberLoader.loadFunction: invoking it passes the FunctionProto
 * to that loader, and name, signature and owner describe the referenced member for reflection.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

object LoadFunctionReference : FunctionReference(2), Function2<MemberLoader, FunctionProto, Any?> {
    override fun invoke(loader: MemberLoader, proto: FunctionProto): Any? = loader.loadFunction(proto)
    override val name: String get() = "loadFunction"
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    override fun getOwner(): KDeclarationContainer = MemberLoader::class
}
