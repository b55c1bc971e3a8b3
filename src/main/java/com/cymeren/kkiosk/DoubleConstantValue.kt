package com.cymeren.kkiosk

class DoubleConstantValue(value: Double) : ConstantValue<Double>(value) {
    override fun getType(module: DeclarationContext): SimpleTypeBase {
        val builtIns = module.getBuiltIns()
        return builtIns.getPrimitiveType(PrimitiveType.DOUBLE)
    }

    override fun toString(): String = "${value}.toDouble()"
}
