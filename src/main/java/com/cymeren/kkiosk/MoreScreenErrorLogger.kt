package com.cymeren.kkiosk

import io.reactivex.functions.Consumer as z84

class MoreScreenErrorLogger<T>(private val viewModel: MoreViewModel) : z84<Throwable> {
    /**
     * Only logs; the error is not rethrown.
     */
    override fun accept(t: Throwable) {
        viewModel.logger.error("Error when trying to fetch the more screen state", t)
    }
}
