/*
 * Shows each reward category as a row with a title, a button for the whole category and a
 * horizontal list of its rewards. Recycled rows reuse the nested RewardAdapter and spacing
 * decoration, while the snap helper and scroll listener are replaced on every bind. The adapter
 * itself and the row position go to ScrollPositionSaver and to ScrollToPositionTask, which runs
 * once before the row's next draw.
 */
package com.cymeren.kkiosk

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.data.models.reward.RewardsCategory
import androidx.recyclerview.widget.LinearSnapHelper

class RewardCategoryAdapter(
    val positionList: SparseIntArray,
    private val rewardFreshnessManager: ShownItemsStore,
    private val onRewardClick: ((Reward) -> Unit)?,
    val onCategoryClick: ((RewardsCategory) -> Unit)?
) : RecyclerView.Adapter<RewardCategoryAdapter.RewardCategoryViewHolder>() {
    var categories: List<RewardsCategory> = emptyList()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RewardCategoryViewHolder, position: Int) {
        // Skips binding when the position is past the end of the current categories list.
        val category = categories.getOrNull(position) ?: return
        holder.binding.setTitle(category.name)
        holder.binding.allInCategoryButton.setOnClickListener(CategoryClickListener(this, category))
        holder.binding.recyclerView.itemAnimator = null
        // Only a row's first bind creates the adapter; later binds reuse it and swap in the new
        // rewards.
        if (holder.binding.recyclerView.adapter == null) {
            holder.binding.recyclerView.adapter = RewardAdapter(rewardFreshnessManager, onRewardClick)
        }
        val rewardsAdapter = holder.binding.recyclerView.adapter as RewardAdapter
        rewardsAdapter.rewards = category.rewards
        rewardsAdapter.notifyDataSetChanged()
        // Checking the count stops a recycled row from stacking another spacing decoration on
        // every bind.
        if(holder.binding.recyclerView.itemDecorationCount == 0)
            holder.binding.recyclerView.addItemDecoration(SpacingItemDecoration(dpToPx(4)))

        // attachToRecyclerView throws IllegalStateException when an OnFlingListener is already
        // set, so the previous snap helper's listener is cleared first.
        holder.binding.recyclerView.onFlingListener = null
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(holder.binding.recyclerView)

        // Drops the listener from the row's earlier bind, which captured the old position and snap
        // helper.
        holder.binding.recyclerView.clearOnScrollListeners()
        holder.binding.recyclerView.addOnScrollListener(ScrollPositionSaver(this, snapHelper, position))

        OneShotPreDrawListener.add(
            holder.binding.recyclerView,
            ScrollToPositionTask(
                holder.binding.recyclerView,
                this,
                position,
                holder,
                snapHelper
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardCategoryViewHolder {
        val binding =
            ListItemRewardsCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RewardCategoryViewHolder(binding)
    }

    /**
     * Ids follow the index rather than the category: row 2 has id 2 whatever category it shows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class RewardCategoryViewHolder(val binding: ListItemRewardsCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
