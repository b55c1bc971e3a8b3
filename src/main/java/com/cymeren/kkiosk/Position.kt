/*
 * Holds a serializable line and column pair. NONE uses -1 for both when no position is known.
 */
package com.cymeren.kkiosk

import java.io.Serializable

data class Position(val startLine: Int, val startCol: Int) : Serializable {

    override fun toString(): String = "Position(line=$startLine, column=$startCol)"

    /**
     * Because this is a data class, any Position(-1, -1) equals NONE.
     */
    companion object {
        // Used when no position is known
        @JvmField
        val NONE = Position(-1, -1)
    }
}
