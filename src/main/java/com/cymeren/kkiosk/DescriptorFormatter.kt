package com.cymeren.kkiosk

object DescriptorFormatter : UnaryFunction<CacheKey, String> {
    /**
     * Output is the rendered descriptor, " | ", then its mapped signature.
     */
    override fun invoke(descriptor: CacheKey): String = DescriptorPrinter.DEFAULT.render(descriptor) + " | " + SignatureMapper.mapSignature(descriptor).asString()
}
