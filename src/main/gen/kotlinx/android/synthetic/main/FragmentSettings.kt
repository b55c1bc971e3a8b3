// The views of fragment_settings, as the Kotlin synthetic view properties gave them.
package kotlinx.android.synthetic.main.fragment_settings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cymeren.kkiosk.R

/**
 * Same id as the offers screen's mainLayout; within this fragment's view it finds the first view
 * carrying that id.
 */
val Fragment.mainLayout: View get() = requireView().findViewById(R.id.mainLayout)
val Fragment.joinGroup: View get() = requireView().findViewById(R.id.joinGroup)
/**
 * The two lists have their own ids, and each read looks its list up again. A caller that sets both
 * an adapter and a layout manager can hold the list in a local first.
 */
val Fragment.codeConfigGroupsList: RecyclerView get() = requireView().findViewById(R.id.codeConfigGroupsList)
val Fragment.userConfigGroupsList: RecyclerView get() = requireView().findViewById(R.id.userConfigGroupsList)
val Fragment.specialOffersLabel: View get() = requireView().findViewById(R.id.specialOffersLabel)
val Fragment.discountGroupsLabel: View get() = requireView().findViewById(R.id.discountGroupsLabel)
