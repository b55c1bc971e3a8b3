/*
 * Immutable holder pairing an integer index with horizontal and vertical float offsets.
 */
package com.cymeren.kkiosk;

public class PositionInfo {

    public final int index;
    public final float offsetX;
    public final float offsetY;

    public PositionInfo(int index, float offsetX, float offsetY) {
        this.index = index;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
