/*
 * Formats a descriptor as its rendered text, then " | ", then its mapped signature.
 */
package com.cymeren.kkiosk

object DescriptorFormatter : UnaryFunction<FunctionDescriptor, String> {
    override fun invoke(descriptor: FunctionDescriptor): String = DescriptorPrinter.DEFAULT.render(descriptor) + " | " + SignatureMapper.mapSignature(descriptor).asString()
}
