/*
 * Lists the user's configurable groups, each row with a name, description, membership switch and
 * an info view shown only for tobacco groups. Flipping a row's switch pushes a join or leave event
 * into eventsSubject, published read-only as events. Tapping the row clicks the switch, and
 * tapping info opens a bottom sheet built once per view holder. Assigning groups does not notify
 * the adapter, so callers must do that.
 */
package com.cymeren.kkiosk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cymeren.kkiosk.data.models.UserGroup
import com.cymeren.kkiosk.ui.view.LoadingToggleSwitch
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UserConfigAdapter : RecyclerView.Adapter<UserConfigAdapter.GroupViewHolder>() {

    var groups: List<UserGroup> = emptyList()

    /**
     * Receives JoinUserConfigurableGroup or LeaveUserConfigurableGroup whenever a row's switch changes
     * for a position still in groups.
     */
    val eventsSubject = PublishSubject.create<Any>()

    /**
     * hide() stops subscribers from casting back to the subject and emitting.
     */
    val events: Observable<Any> = eventsSubject.hide()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = groups.size

    /**
     * Ids are positions, so a group that moves in the list gets a different id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        // A position outside groups leaves the recycled row's old contents in place.
        groups.getOrNull(position)?.let { group ->
            holder.nameView.text = group.name
            // A group without a description resource shows empty text.
            holder.descriptionView.text = group.descriptionResId()?.let { holder.context.getString(it) } ?: ""
            holder.groupSwitch.setChecked(group.isUserMember)
            holder.infoView.visibility = if (group.isTobacco) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder =
        GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_user_config_group, parent, false))

    inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val context: Context = view.context

        val nameView: TextView = view.findViewById(R.id.groupName)
        val infoView: View = view.findViewById(R.id.info)
        val descriptionView: TextView = view.findViewById(R.id.groupDescriptionLabel)
        val groupSwitch: LoadingToggleSwitch = view.findViewById(R.id.groupSwitch)

        // Built eagerly with its content inflated, so every holder owns one dialog even if info is
        // never tapped.
        val infoDialog: BottomSheetDialog = BottomSheetDialog(context, R.style.ModalBottomSheetDialog)
            .apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                dismissWithAnimation = true
                setContentView(View.inflate(context, R.layout.tobacco_offer_info_dialog, null))
            }

        init {
            view.setOnClickListener(GroupClickListener(0, this))
            groupSwitch.setOnCheckedChangeListener { isChecked ->
                groups.getOrNull(adapterPosition)?.let {
                    eventsSubject.onNext(if (isChecked) JoinUserConfigurableGroup(it) else LeaveUserConfigurableGroup(it))
                }
            }
            // Index 1 routes the info tap to the dialog instead of the switch.
            infoView.setOnClickListener(GroupClickListener(1, this))
        }
    }
}

// Index 0 toggles the group switch, any other index opens the tobacco info dialog.
class GroupClickListener(private val index: Int, private val holder: UserConfigAdapter.GroupViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> holder.groupSwitch.performClick()
            else -> holder.infoDialog.show()
        }
    }
}
