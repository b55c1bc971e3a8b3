package com.cymeren.kkiosk

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.navigation.NavArgs
import java.lang.reflect.Method
import kotlin.reflect.KClass

// Cache of reflected methods per args class, and the parameter types used to look them up
object NavArgsReflectionCache {
    val METHOD_CACHE = ArrayMap<KClass<out NavArgs>, Method>()
    /**
     * One Bundle parameter, matching a fromBundle(Bundle) signature.
     */
    val BUNDLE_PARAM_TYPES = arrayOf<Class<Bundle>>(Bundle::class.java)
}
