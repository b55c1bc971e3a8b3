/*
 * Supplies the nullable Nothing type from the module's built-ins.
 */
package com.cymeren.kkiosk

class NothingTypeProvider : ObservableBase2<Void?>(null) {
    override fun getType(module: DeclarationContext): SimpleTypeBase {
        return module.builtIns.nothingType.makeNullable(true)
    }
}
