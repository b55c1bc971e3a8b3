package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

/**
 * Renders a [CallableMember] followed by its mapped signature.
 */
object DescriptorToString : Lambda<String>(1), (CallableMember) -> String {
    /**
     * Output is "<rendered descriptor> | <mapped signature>", joined by space, pipe, space.
     */
    override fun invoke(descriptor: CallableMember): String =
        "${DescriptorFormatter.DEFAULT.format(descriptor)} | ${
            SignatureMapper.mapSignature(descriptor).asString()
        }"
}
