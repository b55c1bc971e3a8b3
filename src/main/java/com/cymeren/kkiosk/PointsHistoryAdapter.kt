/*
 * Shows a list of points transactions in a RecyclerView, each row a data-bound layout filled in
 * onBindViewHolder. Per row, it chooses the title plural, colour and icon by whether the points
 * were earned, used or expired, and labels the date as today, yesterday or day and month. items is
 * a plain var, so after replacing it the caller must notify the adapter for the list to redraw.
 */
package com.cymeren.kkiosk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymeren.kkiosk.data.models.PointsTransaction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PointsHistoryAdapter : RecyclerView.Adapter<PointsHistoryAdapter.PointsHistoryViewHolder>() {

    init {
        // Stable ids come from getItemId, which returns the position, so an id follows the row
        // slot rather than the transaction.
        setHasStableIds(true)
    }

    var items: List<PointsTransaction> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PointsHistoryViewHolder, position: Int) {
        // A position beyond items returns early and leaves whatever the holder showed before.
        val item = items.getOrNull(position) ?: return
        val context = holder.itemView.context
        holder.binding.apply {
            // The points value is passed twice: once to choose the plural form and once as the
            // format argument, so 1 takes the singular title.
            title = context.resources.getQuantityString(
                when (item) {
                    is PointsTransaction.Earned -> R.plurals.point_earned_title
                    is PointsTransaction.Used -> R.plurals.point_used_title
                    is PointsTransaction.Expired -> R.plurals.point_expired_title
                },
                item.points,
                item.points
            )

            val date = item.timestamp

            // Days are compared by year and day-of-year, not elapsed time, so 23:59 yesterday and
            // 00:01 today count as different days.
            val today = Calendar.getInstance()
            val itemDate = date.asCalendar()
            val todayDay = today[Calendar.DAY_OF_YEAR]
            val todayYear = today[Calendar.YEAR]
            // Cloning keeps today intact while the copy moves back one day, crossing into the
            // previous year when needed.
            val yesterday = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
            val itemDay = itemDate[Calendar.DAY_OF_YEAR]
            val itemYear = itemDate[Calendar.YEAR]

            this.date = when {
                todayYear == itemYear && todayDay == itemDay -> context.getString(R.string.today)
                // Yesterday is the day before today, so on 1 January it is 31 December.
                yesterday[Calendar.YEAR] == itemYear && yesterday[Calendar.DAY_OF_YEAR] == itemDay -> context.getString(R.string.yesterday)
                else -> SimpleDateFormat("dd MMMM", Locale.getDefault()).format(date)
            }

            points = item.points.toString()
            // These are colour resource ids, not resolved colour values.
            pointsColor = when (item) {
                is PointsTransaction.Earned -> R.color.colorPrimary
                is PointsTransaction.Used -> R.color.colorAccent
                is PointsTransaction.Expired -> R.color.grey
            }
            icon = when (item) {
                is PointsTransaction.Earned -> R.drawable.ic_icon_points_recieved
                is PointsTransaction.Used -> R.drawable.ic_icon_points_spent
                is PointsTransaction.Expired -> R.drawable.ic_icon_points_expired
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointsHistoryViewHolder {
        // The row is inflated without attaching to parent, since RecyclerView adds it itself.
        return PointsHistoryViewHolder(ListItemPointHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemId(position: Int): Long = position.toLong()

    class PointsHistoryViewHolder(val binding: ListItemPointHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
