/*
 * Rx error consumer: parses the received Throwable, passes its localized message to the callback,
 * then tracks a reward failure event.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.BaseErrorParser
import io.reactivex.functions.Consumer

class RewardErrorConsumer<T>(private val viewModel: RewardDetailViewModel, private val errorCallback: (String) -> Unit): Consumer<T> {

        override fun accept(t: T) {
            // Any t that is not a Throwable throws ClassCastException here.
            val error = viewModel.errorParser.parseErrorResponse((t as Throwable))
            errorCallback(error.localizedMessage)
            viewModel.trackEvent(AnalyticsEvent.REWARD_FAILED)
        }
    }
