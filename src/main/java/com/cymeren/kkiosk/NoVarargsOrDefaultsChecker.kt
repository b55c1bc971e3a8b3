/*
 * Value provider that returns the rule text for functions taking varargs or parameters with
 * default values, and null for all other functions.
 */
package com.cymeren.kkiosk

@Suppress("unused")
object NoVarargsOrDefaultsChecker : ValueProvider {
    override fun getValueFor(function: FunctionDescriptor): String? {
        var result: String? = null
        if (!hasValueFor(function)) {
            // The check failed, so return the human-readable requirement
            result = getValue()
        }

        return result
    }

    override fun hasValueFor(function: FunctionDescriptor): Boolean {
        for (parameter in function.valueParameters) {
            // One such parameter fails the check. For example, (a: Int, b: Int = 0) makes this
            // return false, so getValueFor returns the message.
            if (ParameterDefaults.hasDefaultValue(parameter) || parameter.varargElementType != null) {
                return false
            }
        }

        return true
    }

    override fun getValue(): String {
        return "should not have varargs or parameters with default values"
    }
}
