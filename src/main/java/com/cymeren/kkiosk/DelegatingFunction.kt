/*
 * Adapts a TypeConverter to a one-argument function, casting the nullable argument to
 * SimpleTypeBase before converting it.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

class DelegatingFunction(val delegate: TypeConverter) : Lambda<SimpleTypeBase>(1), UnaryFunction<SimpleTypeBase?, SimpleTypeBase> {

    override fun invoke(p1: SimpleTypeBase?): SimpleTypeBase {
        return delegate.convert(p1 as SimpleTypeBase)
    }
}
