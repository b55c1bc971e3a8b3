/*
 * Maps an index to an enum entry.
 */
package com.cymeren.kkiosk

class EnumEntryLookup(private val entries: Array<EnumEntry>) : (Int) -> EnumEntry {
    override fun invoke(index: Int): EnumEntry {
        // Any index outside the array, e.g. -1 or entries.size, yields EnumEntry.DEFAULT instead
        // of throwing.
        return when (index) {
            in 0..entries.lastIndex -> entries[index]
            else -> EnumEntry.DEFAULT
        }
    }
}
