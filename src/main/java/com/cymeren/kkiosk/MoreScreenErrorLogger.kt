package com.cymeren.kkiosk

class MoreScreenErrorLogger<T>(private val viewModel: MoreViewModel) : z84<Throwable> {
    /**
     * Only logs; the error is not rethrown, and a null t reaches the logger.
     */
    override fun d(t: Throwable?) {
        viewModel.logger.error("Error when trying to fetch the more screen state", t)
    }
}
