package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

/**
 * Renders a [FunctionDescriptor] followed by its mapped signature.
 */
object DescriptorToString : Lambda<String>(1), (FunctionDescriptor) -> String {
    /**
     * Output is "<rendered descriptor> | <mapped signature>", joined by space, pipe, space.
     */
    override fun invoke(descriptor: FunctionDescriptor): String =
        "${DescriptorFormatter.DEFAULT.format(descriptor)} | ${
            SignatureMapper.mapSignature(descriptor).asString()
        }"
}
