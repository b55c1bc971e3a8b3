/*
 * Binds rewards into tiles and helps the category rows around them keep their place. RewardAdapter
 * reads its list only through items(), so counting and binding always see the same list, and it
 * forwards a tapped reward to the optional callback. CategoryClickListener passes its category to
 * the category adapter's onCategoryClick. ScrollPositionSaver writes into that adapter's
 * positionList whenever a row comes to rest.
 */
package com.cymeren.kkiosk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.data.models.reward.RewardsCategory

/** Rewards as tiles; a tile is marked new while the reward was shown to the member in the last days. */
open class RewardAdapter(
    private val rewardFreshnessManager: ShownItemsStore?,
    private val onRewardClick: ((Reward) -> Unit)?
) : RecyclerView.Adapter<RewardAdapter.RewardViewHolder>() {
    /**
     * Assigning a new list does not notify the RecyclerView by itself.
     */
    var rewards: List<Reward> = emptyList()

    /**
     * Subclasses can override this to show another list; item count and binding both read it.
     */
    protected open fun items(): List<Reward> = rewards

    override fun getItemCount(): Int = items().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder =
        RewardViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_reward, parent, false))

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val reward = items()[position]
        holder.binding.setReward(reward)
        // Without a store, or for a reward not shown recently, the tile is not marked available.
        holder.binding.setAvailable(rewardFreshnessManager?.wasShownRecently(reward.id) ?: false)
        // Applies the bindings now, so a recycled view never shows the previous reward for a
        // frame.
        holder.binding.executePendingBindings()
        // The listener captures this bind's reward; a null callback makes the tap do nothing.
        holder.itemView.setOnClickListener { onRewardClick?.invoke(reward) }
    }

    class RewardViewHolder(val binding: RewardItemBindingBase) : RecyclerView.ViewHolder(binding.root)
}

/** "All in category" of one category row. */
class CategoryClickListener(private val adapter: RewardCategoryAdapter, private val category: RewardsCategory) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onCategoryClick?.invoke(category)
    }
}

/** Keeps the first visible reward of the row at [position], so a rebound row scrolls back to it. */
class ScrollPositionSaver(
    private val adapter: RewardCategoryAdapter,
    private val snapHelper: SnapHelper,
    private val position: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only a row at rest is saved, not one still dragging or settling.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // Throws a ClassCastException if the row uses another kind of layout manager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // No snapped view means nothing is saved and the earlier entry stays.
        val snapped = snapHelper.findSnapView(layoutManager) ?: return
        // Keyed by the row's position; a later stop overwrites the earlier value.
        adapter.positionList.put(position, layoutManager.getPosition(snapped))
    }
}
