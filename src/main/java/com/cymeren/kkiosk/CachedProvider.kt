package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

class CachedProvider(val factory: TypeFactory, val cache: KotlinTypeRefiner) :
    Lambda<SimpleTypeBase>(0), () -> SimpleTypeBase {
    override fun invoke(): SimpleTypeBase {
        // Runs the factory's computation on every call; nothing is stored here between calls.
        val type = factory.computation.invoke()
        // The refiner is called, but the unrefined type is what gets returned.
        cache.refineType(type)
        return type
    }
}
