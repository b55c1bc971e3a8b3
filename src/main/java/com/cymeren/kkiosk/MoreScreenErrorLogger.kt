package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

class MoreScreenErrorLogger<T>(private val viewModel: MoreViewModel) : Consumer<Throwable> {
    /**
     * Only logs; the error is not rethrown.
     */
    override fun accept(t: Throwable) {
        viewModel.logger.error("Error when trying to fetch the more screen state", t)
    }
}
