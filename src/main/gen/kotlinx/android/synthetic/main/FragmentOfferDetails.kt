// The views of fragment_offer_details, as the Kotlin synthetic view properties gave them.
package kotlinx.android.synthetic.main.fragment_offer_details

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.ui.view.LoadingToggleButton

/**
 * Each property searches the fragment's view on every read. requireView throws
 * IllegalStateException while the fragment has no view, such as before onCreateView or after
 * onDestroyView.
 */
val Fragment.imageView: ImageView get() = requireView().findViewById(R.id.imageView)
val Fragment.likeImageView: ImageView get() = requireView().findViewById(R.id.likeImageView)
/**
 * The view's class comes from the property's declared type, so a view of another class under this
 * id fails with a ClassCastException when read.
 */
val Fragment.activateToggleButton: LoadingToggleButton get() = requireView().findViewById(R.id.activateToggleButton)
val Fragment.titleTextView: TextView get() = requireView().findViewById(R.id.titleTextView)
val Fragment.subTitleTextView: TextView get() = requireView().findViewById(R.id.subTitleTextView)
val Fragment.conditionTitleTextView: TextView get() = requireView().findViewById(R.id.conditionTitleTextView)
val Fragment.conditionTextTextView: TextView get() = requireView().findViewById(R.id.conditionTextTextView)
val Fragment.descriptionTextView: TextView get() = requireView().findViewById(R.id.descriptionTextView)
val Fragment.shareButton: Button get() = requireView().findViewById(R.id.shareButton)
val Fragment.linkedOffer: Button get() = requireView().findViewById(R.id.linkedOffer)
