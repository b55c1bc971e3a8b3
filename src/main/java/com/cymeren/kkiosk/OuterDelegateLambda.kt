/*
 * Function that passes each DelegateItem to the owner's outer.onItem.
 */
package com.cymeren.kkiosk

class OuterDelegateLambda(val owner: DelegateHolder) : Function1<DelegateItem, Unit> {
    override fun invoke(t: DelegateItem) {
        owner.outer.onItem(t)
    }
}
