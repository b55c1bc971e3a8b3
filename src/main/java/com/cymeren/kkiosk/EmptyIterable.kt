package com.cymeren.kkiosk

import kotlin.sequences.Sequence as qd5

/**
 * One shared empty instance; at returns itself for any index.
 */
internal object EmptyIterable : qd5<Nothing>, Indexed {
    override fun at(index: Int) = this

    override fun iterator(): Iterator<Nothing> = EmptyIterator
}
