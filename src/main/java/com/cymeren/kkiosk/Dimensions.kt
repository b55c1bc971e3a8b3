package com.cymeren.kkiosk

import android.content.res.Resources

/** Density-independent pixels to pixels on this screen. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The JVM name avoids a signature clash with the top-level dpToPx(Int). Results truncate: 3 dp at
 * density 1.5 gives 4.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)
