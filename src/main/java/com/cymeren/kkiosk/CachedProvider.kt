/*
 * Each invoke runs the factory's computation again to get a fresh type, then passes that type
 * through the refiner.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

class CachedProvider(val factory: TypeFactory, val cache: KotlinTypeRefiner) :
    Lambda<SimpleTypeBase>(0), () -> SimpleTypeBase {
    override fun invoke(): SimpleTypeBase {
        val type = factory.computation.invoke()
        // The refiner's result is what gets returned.
        return cache.refineType(type)
    }
}
