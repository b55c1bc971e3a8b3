package com.cymeren.kkiosk

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cymeren.kkiosk.data.models.local.Content
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Loads the image at [url] into the view off the main thread; no URL, or a failed load, leaves the
 * view as it is.
 */
fun ImageView.loadImage(url: String?) {
    // Null or empty: no thread is started and the current image stays.
    if (url.isNullOrEmpty()) return
    val view = this
    Thread {
        // Any failure (bad URL, network, stream) gives null, and decodeStream also returns null
        // for data it cannot decode.
        val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        // Views may only be touched on the main thread, hence post.
        if (bitmap != null) view.post { view.setImageBitmap(bitmap) }
    }.start()
}

@JvmName("loadImageInto")
fun loadImage(imageView: ImageView, url: String?) = imageView.loadImage(url)

/** The offer's short text in the list: its description, else how long it is valid. */
fun TextView.setDescription(content: Content) {
    val date = content.expiryDate
    // An empty description counts as none. With no expiry date either, the text is empty.
    text = content.description?.takeIf { it.isNotEmpty() }
        ?: date?.let {
            context.getString(R.string.offers_cell_valid, SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it))
        }.orEmpty()
}

/** The text with [part] set in bold. */
fun String.highlight(part: String): Spannable {
    val spannable = SpannableString(this)
    val start = indexOf(part)
    // Only the first occurrence is bold. An empty part, or one not found, leaves the text plain.
    if (part.isNotEmpty() && start >= 0) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/** Opens an offer's page outside the app. */
fun buildContentIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

/** The adapter's click events, for whoever subscribes. */
class EventRelay<T : Any> : io.reactivex.rxjava3.core.Observable<T>() {
    private val subject = io.reactivex.rxjava3.subjects.PublishSubject.create<T>()

    fun emit(event: T) = subject.onNext(event)

    // Every subscriber shares the one subject and gets only the events emitted after it
    // subscribes.
    override fun subscribeActual(observer: io.reactivex.rxjava3.core.Observer<in T>) = subject.subscribe(observer)
}
