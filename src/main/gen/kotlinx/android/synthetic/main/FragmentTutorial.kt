// The views of fragment_tutorial, as the Kotlin synthetic view properties gave them.
package kotlinx.android.synthetic.main.fragment_tutorial

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.afollestad.viewpagerdots.DotsIndicator
import com.cymeren.kkiosk.R

/**
 * This is the androidx ViewPager, which takes a PagerAdapter, not the RecyclerView-based
 * ViewPager2.
 */
val Fragment.viewPager: ViewPager get() = requireView().findViewById(R.id.viewPager)
val Fragment.dots: DotsIndicator get() = requireView().findViewById(R.id.dots)
/**
 * Both buttons are found by id on each read, and requireView throws when the fragment has no view.
 */
val Fragment.continueUnauthenticated: Button get() = requireView().findViewById(R.id.continueUnauthenticated)
val Fragment.login: Button get() = requireView().findViewById(R.id.login)
