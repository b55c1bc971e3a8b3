package com.cymeren.kkiosk

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Whether an installed app handles this intent. */
fun Intent.canResolve(context: Context): Boolean = resolveActivity(context.packageManager) != null

/** A view intent for this URL, set up by [block]. */
fun String.toBrowserIntent(block: Intent.() -> Unit = {}): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(this)).apply(block)
