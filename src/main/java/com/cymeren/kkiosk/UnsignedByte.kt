/*
 * Wraps a signed byte and treats it as unsigned, 0 to 255, for ordering and text.
 */
package com.cymeren.kkiosk

public class UByte(public val data: Byte) : Comparable<UByte> {

    /**
     * A stored -1 masks to 255, so it sorts above 127.
     */
    public override operator fun compareTo(other: UByte): Int = (this.data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)

    override fun equals(other: Any?): Boolean = other is UByte && data == other.data

    override fun hashCode(): Int = data.toInt()

    public override fun toString(): String = (data.toInt() and 0xFF).toString()
}
