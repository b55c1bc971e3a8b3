package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.LbApi

/**
 * What a signed store request needs: the loyalty API, a signer and the schedulers.
 */
interface StoreDependencies {
    val api: LbApi
    val signer: StoreRequestSigner
    val schedulers: Schedulers
}

/**
 * Signs a store request: the nonce is the UTC timestamp the server checks the signature against.
 */
class StoreRequestSigner(private val requestSigner: RequestSigner) {
    /**
     * A new nonce per request; the signature covers it.
     */
    fun createNonce(): String = requestSigner.currentTimestamp()

    /**
     * Sign with the same nonce the request carries.
     */
    fun sign(nonce: String, params: List<String>): String = requestSigner.computeSignature(nonce, params)
}

/**
 * The values a store list request signs: none.
 */
object DefaultSignatureParams {
    /**
     * Store list requests sign the nonce with no further values.
     */
    val instance: List<String> = emptyList()
}
