// The views of list_item_offer, as the Kotlin synthetic view properties gave them.
package kotlinx.android.synthetic.main.list_item_offer.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.ui.view.LoadingToggleButton

/**
 * The receiver is any View rather than a fragment, so these properties work on a list item's root
 * inside a view holder. Each lookup searches only that view and its descendants.
 */
val View.mainLayout: View get() = findViewById(R.id.mainLayout)
val View.imageView: ImageView get() = findViewById(R.id.imageView)
val View.welcomeGiftText: TextView get() = findViewById(R.id.welcomeGiftText)
val View.likeImageView: ImageView get() = findViewById(R.id.likeImageView)
val View.offerTitleTextView: TextView get() = findViewById(R.id.offerTitleTextView)
val View.offerDescriptionTextView: TextView get() = findViewById(R.id.offerDescriptionTextView)
/**
 * Same LoadingToggleButton type as the details screen's activate button, but under a different id.
 */
val View.toggleStateButton: LoadingToggleButton get() = findViewById(R.id.toggleStateButton)
