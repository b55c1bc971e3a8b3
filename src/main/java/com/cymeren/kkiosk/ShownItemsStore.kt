/*
 * Tracks which item ids were shown and when, persisting an id-to-time map through
 * PreferenceManager. reset sets the current id list and prunes stored ids not in it. markAllShown
 * stamps the listed ids that are not yet stored, so reset must come first.
 */
package com.cymeren.kkiosk

import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

interface ShownItemsStore {

    fun wasShownRecently(id: Int): Boolean

    fun markAllShown()

    fun reset(items: List<Int>)

    fun hasPendingChanges(): Boolean

    class PreferenceStore(
        val preferenceManager: PreferenceManager
    ) : ShownItemsStore {

        var shownMap = preferenceManager.loadShownItems()

        var shownIdList = listOf<Int>()

        override fun wasShownRecently(id: Int): Boolean {
            if (preferenceManager.userToken() == null) {
                return false
            }
            // Whole days elapsed. Shown 6 days 23 hours ago gives 6, so true. Exactly 7 days gives
            // false.
            return shownMap[id]?.until(LocalDateTime.now(), ChronoUnit.DAYS)?.let { it < 7 } ?: false
        }

        override fun markAllShown() {
            val now = LocalDateTime.now()
            // Ids already in the map keep their original time, so re-showing does not extend the
            // 7-day window.
            shownIdList.minus(getShownIds()).forEach { shownMap[it] = now }
            preferenceManager.saveShownItems(shownMap)
        }

        override fun reset(items: List<Int>) {
            // Reloads first, so unsaved in-memory changes are discarded before pruning.
            shownMap = preferenceManager.loadShownItems()
            shownIdList = items
            val reset = getShownIds().minus(shownIdList)
            reset.forEach { shownMap.remove(it) }
            preferenceManager.saveShownItems(shownMap)
        }

        override fun hasPendingChanges(): Boolean {
            // True only for a signed-in user with at least one listed id not yet stamped.
            return preferenceManager.userToken() != null && shownIdList.minus(getShownIds())
                .isNotEmpty()
        }

        fun getShownIds(): List<Int> {
            return shownMap.keys.toList()
        }
    }
}
