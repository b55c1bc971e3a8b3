/*
 * Ignores the received item and only asks the session view model to mark rewards seen.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

class ListResultConsumer<T>(private val viewModel: SessionViewModel) : Consumer<T> {
    override fun accept(list: T) {
        viewModel.markRewardsSeen()
    }
}
