/*
 * Wraps a Boolean and reports the boolean type from the module's builtIns.
 */
package com.cymeren.kkiosk

class BooleanValueType(value: Boolean) : ObservableBase2<Boolean>(value) {
    override fun getType(module: DeclarationContext): SimpleTypeBase {
        return module.builtIns.booleanType
    }
}
