package com.cymeren.kkiosk

import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable

/**
 * An Rx onSubscribe hook. It writes state with setValue, so subscribing has to happen on the main
 * thread.
 */
class LoadingOnSubscribeConsumer<T>(private val owner: QrCodeScannerViewModel) : Consumer<Disposable> {
    // switches the state to loading once the work is subscribed
    override fun accept(t: Disposable) {
        // Set on every subscription, so re-subscribing shows loading again.
        owner.state.value = LoadingState
    }
}
