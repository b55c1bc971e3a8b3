// The views of fragment_offers, as the Kotlin synthetic view properties gave them.
package kotlinx.android.synthetic.main.fragment_offers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cymeren.kkiosk.R
import com.google.android.material.tabs.TabLayout

/**
 * Lookups go by id alone, and names such as recyclerView and mainLayout are declared in other
 * packages with the same ids. The import decides which declaration a file sees.
 */
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefreshLayout)
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.tabs: TabLayout get() = requireView().findViewById(R.id.tabs)
/**
 * Typed as plain View, so only View members are available without a cast.
 */
val Fragment.noItemsLayout: View get() = requireView().findViewById(R.id.noItemsLayout)
val Fragment.mainLayout: View get() = requireView().findViewById(R.id.mainLayout)
