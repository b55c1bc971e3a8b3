// The views of fragment_discount_groups, as the Kotlin synthetic view properties gave them.
package kotlinx.android.synthetic.main.fragment_discount_groups

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cymeren.kkiosk.R

/**
 * requireView throws IllegalStateException before onCreateView or after onDestroyView.
 */
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
