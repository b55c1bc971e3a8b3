/*
 * RecyclerView adapter that lists user groups and turns a tap on a row into a join or leave event,
 * chosen by the mode fixed at construction. Callers assign groups and subscribe to events. Clicks
 * reach subscribers through a PublishSubject exposed only as a hidden Observable, so outside code
 * can listen but cannot emit.
 */
package com.cymeren.kkiosk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cymeren.kkiosk.data.models.UserGroup
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CodeConfigAdapter(
    private val action: Mode
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val eventsSubject: PublishSubject<Any> = PublishSubject.create<Any>()
    val events: Observable<Any> = this.eventsSubject.hide()

    /**
     * Assigning a new list does not notify the adapter, so callers must trigger the refresh
     * themselves.
     */
    var groups: List<UserGroup> = emptyList()

    enum class Mode { JOIN, LEAVE }

    init {
        setHasStableIds(true)
    }

    /**
     * Ids are positions, so a row's id changes when the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = android.view.LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_item_code_config_group, parent, false)
        return UserGroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UserGroupViewHolder
        groups.getOrNull(position)?.let {
            viewHolder.nameView.text = it.name
            // Groups without a description resource get an empty string, so a recycled row does
            // not keep the previous group's text.
            val descriptionText = it.descriptionResId()?.let { descriptionId ->
                viewHolder.context.getString(descriptionId)
            } ?: ""
            viewHolder.descriptionView.text = descriptionText
        }
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    inner class UserGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val context: Context = view.context
        val nameView: TextView = view.findViewById(R.id.groupName)
        val descriptionView: TextView = view.findViewById(R.id.groupDescriptionLabel)

        init {
            view.setOnClickListener {
                val position = adapterPosition
                // adapterPosition can be NO_POSITION (-1) while the layout is changing; getOrNull
                // then gives null and the click is ignored.
                val group = groups.getOrNull(position) ?: return@setOnClickListener
                val event = when (action) {
                    Mode.JOIN -> JoinGroupEvent(group)
                    Mode.LEAVE -> LeaveGroupEvent(group)
                }
                eventsSubject.onNext(event)
            }
        }
    }
}
