package com.cymeren.kkiosk

class DoubleConstantValue(value: Double) : ConstantValue<Double>(value) {
    override fun getType(module: DeclarationContext): SimpleTypeBase {
        val builtIns = module.getBuiltIns()
        val doubleType = builtIns.getPrimitiveType(PrimitiveType.DOUBLE)
        return doubleType
    }

    override fun toString(): String = "${value}.toDouble()"
}
