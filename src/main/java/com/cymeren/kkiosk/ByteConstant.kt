/*
 * Byte constant whose type is the byte type from the given context's built-ins.
 */
package com.cymeren.kkiosk

class ByteConstant(
    value: Byte
) : ValueHolder<Byte>(value) {

    override fun getType(module: DeclarationContext): SimpleTypeBase = module.builtIns.byteType

    override fun toString() = "$value.toByte()"

}
