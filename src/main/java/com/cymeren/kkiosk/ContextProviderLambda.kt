package com.cymeren.kkiosk

import android.content.Context

class ContextProviderLambda(val context: Context) : () -> Any? {
    /**
     * The lookup happens on each call, not at construction.
     */
    override fun invoke(): Any = KoinHelper.fromContext(context)
}
