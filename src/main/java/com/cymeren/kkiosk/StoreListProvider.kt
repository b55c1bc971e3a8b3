/*
 * Supplier returning a stream of stores from a signed stores request run on the IO scheduler and
 * mapped through StoreDataMapper.
 */
package com.cymeren.kkiosk

import java.util.function.Supplier

class StoreListProvider<T>(private val dependencies: StoreDependencies) : Supplier<Any> {
    override fun get(): Any {
        // Nonce and signature are made when get() runs, so each call signs a fresh nonce.
        val nonce = dependencies.signer.createNonce()
        val signature = dependencies.signer.sign(nonce, DefaultSignatureParams.instance)
        return dependencies.api.getStores(signature, nonce)
            .subscribeOn(dependencies.schedulers.io)
            .toObservable()
            .map(StoreDataMapper.instance)
    }
}
