/*
 * Passes each emitted item to callback as a ShareResponse; an item of any other type makes the
 * cast throw.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer
import com.cymeren.kkiosk.data.models.ShareResponse

internal class ShareResponseCallback<T>(viewModel: RedeemOfferViewModel, shareText:String, private val callback: (ShareResponse) -> Unit, fallback: (Any) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
       callback.invoke(t as ShareResponse)
    }


}
