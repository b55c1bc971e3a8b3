/*
 * Lambda that casts its argument to Intent, throwing otherwise, and returns Unit.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

import android.content.Intent

object IntentAction : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        p as Intent
        return Unit
    }
}
