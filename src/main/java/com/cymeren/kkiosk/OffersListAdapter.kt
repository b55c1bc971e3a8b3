/*
 * Shows Content offers in a RecyclerView and turns taps on each row into click objects published
 * through events. contents is the one backing list: items replaces it wholesale, and
 * replaceContent swaps one entry by id and sends it as a change payload. The payload form of
 * onBindViewHolder then refreshes only the like and toggle state through bindContent. Click
 * listeners look up the row's adapterPosition in contents at tap time, so each tap uses whatever
 * offer the row currently shows.
 */
package com.cymeren.kkiosk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymeren.kkiosk.data.models.local.Content
import kotlinx.android.synthetic.main.list_item_offer.view.*
import androidx.lifecycle.LifecycleOwner

/**
 * Adapter that provides offers views.
 */
class OffersListAdapter(context: Context, private val lifecycleOwner: LifecycleOwner): RecyclerView.Adapter<OffersListAdapter.OfferViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Backs events; the row listeners emit MoreInfoClick, ToggleClick or LikeClick objects into
     * it.
     */
    internal val clicks = EventRelay<Any>()
    internal val contents = mutableListOf<Content>()

    /**
     * The like icon shows only when this is true and the offer is likable, and it is read only
     * when a row is bound.
     */
    var likeEnabled = false

    /** The click events: MoreInfoClick, ToggleClick, LikeClick. */
    val events: io.reactivex.rxjava3.core.Observable<Any> get() = clicks

    /** The offers shown. */
    var items: List<Content>
        get() = contents
        set(value) {
            // The list is refilled in place, so items always returns this same contents object.
            contents.clear()
            contents.addAll(value)
        }

    init {
        // Ids come from getItemId, which uses the row position.
        setHasStableIds(true)
    }

    override fun getItemCount() = contents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        return OfferViewHolder(inflater.inflate(R.layout.list_item_offer, parent, false))
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {

        // A position past the end of contents binds nothing and leaves the holder as it was.
        contents.getOrNull(position)?.let { content ->
            with(holder) {
                view.welcomeGiftText.visibility = if(content.isWelcomeGift) View.VISIBLE else View.GONE
                view.welcomeGiftText.text = content.additionalInfo1
                loadImage(view.imageView, content.topImageUrl)
                view.likeImageView.visibility = if(likeEnabled && content.isLikable) View.VISIBLE else View.GONE
                view.offerTitleTextView.text = content.additionalInfo1
                view.offerDescriptionTextView.setDescription(content)
                view.toggleStateButton.visibility = if(content.canBeActivated) View.VISIBLE else View.GONE
            }
            // A full bind ends with the same like and toggle refresh that payload updates use.
            holder.bindContent(content)
        }
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read. replaceContent sends the new Content as that payload, so
        // the icon and toggle are refreshed without rebinding the text or image.
        if(payloads.isNotEmpty()) {
            holder.bindContent(payloads[0] as Content)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Replaces the offer with the same id in the adapter.
     */
    fun replaceContent(offer: Content) {
        // indexOfFirst gives -1 when no offer has that id, and then nothing changes; with
        // duplicate ids only the first match is replaced.
        contents.indexOfFirst { it.id == offer.id }.takeIf { it != -1 }?.let {
            contents[it] = offer
            notifyItemChanged(it, offer)
        }
    }

    inner class OfferViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        internal val view = itemView

        inner class OfferClickListener(private val kind: Int, private val holder: OfferViewHolder): View.OnClickListener {

            override fun onClick(v: View?) {
                // kind selects the action: 0 is more info, 1 is toggle and 2 is like, matching the
                // three listeners set in init.
                when(kind) {
                    0 -> contents.getOrNull(holder.adapterPosition)?.let { clicks.emit(MoreInfoClick(it)) }
                    1 -> contents.getOrNull(holder.adapterPosition)?.let { clicks.emit(ToggleClick(it)) }
                    2 -> contents.getOrNull(holder.adapterPosition)?.let {
                        // The icon flips at once from the stored isLiked before anything handles
                        // the click, so an unliked offer shows as activated straight away.
                        holder.view.likeImageView.isActivated = !it.isLiked
                        clicks.emit(LikeClick(LikeTooltipPresenter(lifecycleOwner, holder.view.findViewById(R.id.tooltipView), holder.view.likeImageView), it))
                    }
                    else -> throw NullPointerException()
                }
            }
        }

        init {
            itemView.mainLayout.setOnClickListener(OfferClickListener(0, this))
            view.toggleStateButton.setOnClickListener(OfferClickListener(1, this))
            view.likeImageView.setOnClickListener(OfferClickListener(2, this))
        }

        /**
         * Updates content in the view holder.
         */
        fun bindContent(content: Content) {
            view.likeImageView.isActivated = content.isLiked
            // A null activated counts as inactive.
            view.toggleStateButton.setActive(content.activated == true)
        }
    }
}
