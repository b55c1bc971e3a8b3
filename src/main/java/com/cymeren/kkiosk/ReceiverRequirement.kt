/*
 * Checks a FunctionDescriptor's receivers. MemberFunctionRequirement needs a dispatch receiver,
 * and MemberOrExtensionRequirement accepts either a dispatch or an extension receiver. getValueFor
 * returns the message when hasValueFor fails and null when it passes, so a non-null result means
 * the requirement is violated.
 */
package com.cymeren.kkiosk

/**
 * A check on a function's receivers; yields [message] when the check is not met.
 */
sealed class ReceiverRequirement(val message: String) :
    ValueProvider {
    object MemberFunctionRequirement : ReceiverRequirement("must be a member function") {
        override fun hasValueFor(key: FunctionDescriptor): Boolean = key.dispatchReceiver != null
    }

    object MemberOrExtensionRequirement :
        ReceiverRequirement("must be a member or an extension function") {
        override fun hasValueFor(key: FunctionDescriptor): Boolean =
            key.dispatchReceiver != null || key.extensionReceiver != null
    }

    abstract override fun hasValueFor(key: FunctionDescriptor): Boolean

    override fun getValue(): String = message

    override fun getValueFor(key: FunctionDescriptor): String? =
        if (!hasValueFor(key)) value else null
}
