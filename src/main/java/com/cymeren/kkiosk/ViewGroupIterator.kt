/*
 * Walks a view group's children by index. remove() deletes the child returned last and steps the
 * index back, so the following child is not skipped.
 */
package com.cymeren.kkiosk

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(val group: ViewGroup) : MutableIterator<View> {

    var index: Int = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() {
        group.removeViewAt(--index)
    }
}
