/*
 * Shows Content items as cards in a RecyclerView and passes each card click to onItemClick. Each
 * view holder reads the adapter's current items list when a click happens, so after items is
 * replaced, a click delivers the entry now at that position.
 */
package com.cymeren.kkiosk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymeren.kkiosk.data.models.local.Content

class ContentAdapter(
    val onItemClick: (
        content: Content
    ) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Content> = emptyList()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContentViewHolder).binding.content = items.getOrNull(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemCardContentBinding.inflate(inflater, parent, false)
        return ContentViewHolder(binding)
    }

    inner class ContentViewHolder(
        val binding: ListItemCardContentBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.card.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while a holder is pending or detached, and
                // getOrNull turns that case into no callback.
                items.getOrNull(adapterPosition)?.let {
                    onItemClick.invoke(it)
                }
            }
        }

    }

    /**
     * Ids equal positions, so an item keeps a stable id only while the list order stays the same.
     */
    override fun getItemId(position: Int) = position.toLong()

}
