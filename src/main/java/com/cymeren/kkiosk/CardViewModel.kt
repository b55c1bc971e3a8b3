/*
 * Loads the member card, points and activated offers through three RxJava streams and publishes
 * each result on the main thread into LiveData and ObservableField holders the screen binds to.
 * Nothing starts until loadData is called, and it first disposes earlier subscriptions, so calling
 * it again replaces the streams rather than stacking duplicates. Failures from any of the streams
 * go to ErrorConsumer, which turns them into a message event.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.Point
import com.cymeren.kkiosk.data.models.local.Offers
import com.cymeren.kkiosk.network.error.LiquidErrorParser
import androidx.lifecycle.MutableLiveData
import androidx.databinding.ObservableField
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class CardViewModel(
        val memberCardRepository: MemberCardSource,
        val pointRepository: PointRepository,
        val offersRepository: OffersRepository,
        val preferenceManager: PreferenceManager,
        val errorParser: LiquidErrorParser
) : BaseViewModel() {

    val memberCard = MutableLiveData<MemberCard>()
    val offers = MutableLiveData<Offers>()
    val point = MutableLiveData<Point>()
    val hasMemberCard = ObservableField<Boolean>()
    val hasOffers = ObservableField<Boolean>()
    val errorMessage = MutableLiveData<ResultEvent<String>>()
    var errorMessageData = ResultEvent("")
    /** This view model, each time the card or the points arrived: the screen stops its spinner and rebinds. */
    val dataLoaded = MutableLiveData<CardViewModel>()
    /** Whether the QR code tooltip was shown already. */
    val tooltipPrefs get() = preferenceManager

    /** Runs [show] unless the QR code tooltip was shown before. */
    fun showToolTip(show: () -> Unit) {
        if (!tooltipPrefs.isTooltipShown) show()
    }

    fun loadData() {
        // A new event for each load, so errors from this load post a new object instead of the one
        // already delivered.
        errorMessageData = ResultEvent("")
        this.disposables.clear()

        // Passes true only while no card has been received yet.
        this.disposables.add(memberCardRepository
                .fetchMemberCard(memberCard.getValue() == null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { card ->
                    memberCard.setValue(card)
                    hasMemberCard.set(card != null)
                    // The card and the points each post to dataLoaded, so observers can be
                    // notified twice for one load.
                    dataLoaded.setValue(this)
                }, ErrorConsumer(this), Functions.EMPTY_ACTION))

        this.disposables.add(pointRepository.observePoint(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { point ->
                    this.point.setValue(point)
                    dataLoaded.setValue(this)
                }, ErrorConsumer(this), Functions.EMPTY_ACTION))

        // There is no subscribeOn here, so the upstream work runs wherever the repository's stream
        // schedules it.
        this.disposables.add(offersRepository.getActivatedOffers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { data ->
                    if (data != offers.getValue()) {
                        offers.setValue(data)
                        // True if any of the three lists has entries; for example, no rewards, two
                        // coupons and no stamp cards gives true.
                        hasOffers.set(!data.rewards.isEmpty() || !data.coupons.isEmpty() || !data.stampCards.isEmpty())
                    }
                }, ErrorConsumer(this), Functions.EMPTY_ACTION))
    }

    private class ErrorConsumer(private val vm: CardViewModel) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            val liquidError = vm.errorParser.parseErrorResponse(e)
            // Errors that the parser marks as user-deleted post no message.
            if (!liquidError.isLbUserDeletedError()) {
                with(vm) {
                    // Every error within one load reuses the same event object and overwrites its
                    // value with the latest message.
                    errorMessage.setValue(errorMessageData.apply { value = liquidError.localizedMessage })
                }
            }
        }
    }

}
