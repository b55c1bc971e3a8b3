/*
 * Turns pull-to-refresh gestures on a SwipeRefreshLayout into an RxJava stream of Unit. Each
 * subscription installs its own listener, replacing the layout's previous one, and disposing
 * removes it on the main thread.
 */
package com.cymeren.kkiosk

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class RefreshObservable(
    private val refreshLayout: SwipeRefreshLayout
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // If checkMainThread fails, no listener is installed.
        if (!checkMainThread(observer)) {
            return
        }

        val listener = RefreshListener(refreshLayout, observer)

        // onSubscribe comes first so the observer can dispose before any refresh arrives.
        observer.onSubscribe(listener)
        refreshLayout.setOnRefreshListener(listener)
    }

    internal class RefreshListener(
        private val view: SwipeRefreshLayout,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            // Drops gestures that arrive after disposal.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            view.setOnRefreshListener(null)
        }
    }
}
