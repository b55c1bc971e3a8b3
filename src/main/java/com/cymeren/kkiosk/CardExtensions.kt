package com.cymeren.kkiosk

import android.content.Context
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieCompositionFactory

/** Whether the fragment is still attached with its view, so a late callback may touch the view. */
val Fragment.isFragmentAlive: Boolean
    get() = isAdded && view != null

/** Loads a raw Lottie animation into Lottie's cache ahead of its first showing. */
object RawResourcePreloader {
    fun preload(context: Context, rawRes: Int) {
        // The result is ignored; the call alone starts the load and fills Lottie's cache.
        LottieCompositionFactory.fromRawRes(context, rawRes)
    }
}
