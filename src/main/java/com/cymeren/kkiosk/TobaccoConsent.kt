package com.cymeren.kkiosk

import androidx.appcompat.app.AlertDialog
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.Single
import io.reactivex.functions.Function

/** Asks the member for consent to tobacco offers: Unit on consent, empty on refusal. */
interface TobaccoConsentView {
    fun track(): Maybe<Unit>
}

/** The consent dialog: accept gives consent; deny or cancel refuse it (and are tracked). */
class ConsentDialogOnSubscribe(private val supplier: AnalyticsEventSender.TrackEventSupplier) : MaybeOnSubscribe<Unit> {
    /**
     * Maybe takes only its first terminal event. On accept, onSuccess wins and the onComplete from
     * the dismiss that follows is ignored. Deny and cancel reach only onComplete, so they end
     * empty.
     */
    override fun subscribe(emitter: MaybeEmitter<Unit>) {
        val sender = supplier.analyticsEventSender
        AlertDialog.Builder(sender.context)
            .setTitle(R.string.settings_tobacco_consent_title)
            .setMessage(R.string.settings_tobacco_consent_message)
            .setPositiveButton(R.string.settings_tobacco_consent_accept) { _, _ -> emitter.onSuccess(Unit) }
            .setNegativeButton(R.string.settings_tobacco_consent_deny, SettingsDeniedListener(sender))
            .setOnCancelListener(SettingsCancelListener(sender))
            .setOnDismissListener { emitter.onComplete() }
            .show()
    }
}

/** A refused consent ends the join with this error. */
object ConsentErrorFallback : Function<Throwable, Single<Unit>> {
    /**
     * The refusal is kept as the cause, so it stays visible in the resulting error's chain.
     */
    override fun apply(error: Throwable): Single<Unit> =
        Single.error(IllegalStateException("Tobacco consent refused", error))
}
