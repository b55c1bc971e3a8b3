package com.cymeren.kkiosk

import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.enums.HelpItem
import io.reactivex.Observable

/** What the More screen's stream carries: the screen shown, or a row clicked. */
sealed class MoreEvent

/** The More screen is shown (the first event of its stream). */
object ShowEvent : MoreEvent()

/** A row of the More screen was clicked; [id] is the row's view id. */
data class ItemClickedEvent(val id: Int) : MoreEvent()

/**
 * The More screen: maps its shows to the session state it renders and its row clicks to the
 * screens they open.
 */
class MoreViewModel(
    private val analyticsUtils: AnalyticsUtils,
    val channelEnablementDataSource: ChannelEnablementDataSource,
    val valoraFeatureManager: FeatureManager,
    val preferenceManager: PreferenceManager
) : BaseViewModel() {

    val logger = logger()

    val sessionState = MutableLiveData<NotificationStatus>()
    val profileClick = SingleLiveEvent<Unit>()
    val settingsClick = SingleLiveEvent<Unit>()
    val freeCoffeeClick = SingleLiveEvent<Unit>()
    val pushSettingsClick = SingleLiveEvent<Unit>()
    val supportClick = SingleLiveEvent<Unit>()
    val helpItemClick = SingleLiveEvent<HelpItem>()

    fun trackEvent(event: AnalyticsEvent) = analyticsUtils.trackEvent(event)

    fun bindClicks(events: Observable<MoreEvent>) {
        // Clearing first makes a second bind, such as after the view is recreated, replace the old
        // subscriptions. Otherwise every show or click would be handled once per bind.
        disposables.clear()
        disposables.add(
            events.ofType(ShowEvent::class.java)
                .doOnNext(MoreViewedAnalyticsConsumer(this))
                .map(NotificationStatusMapper(this))
                .subscribe({ sessionState.value = it }, MoreScreenErrorLogger<Throwable>(this))
        )
        // Clicks go straight to onItemClicked. Only shows pass through the analytics and status
        // mapping above.
        disposables.add(events.ofType(ItemClickedEvent::class.java).subscribe { onItemClicked(it.id) })
    }

    private fun onItemClicked(id: Int) {
        // Ids not listed here do nothing. Of the rows, only FAQ and support are tracked when
        // clicked.
        when (id) {
            R.id.profileContainer -> profileClick.call(Unit)
            R.id.settingsContainer -> settingsClick.call(Unit)
            R.id.freeCoffeeContainer -> freeCoffeeClick.call(Unit)
            R.id.pushSettingsContainer -> pushSettingsClick.call(Unit)
            R.id.faqContainer -> {
                trackEvent(AnalyticsEvent.FAQ_VIEWED)
                helpItemClick.call(HelpItem.FAQ)
            }
            R.id.supportContainer -> {
                trackEvent(AnalyticsEvent.SUPPORT_VIEWED)
                supportClick.call(Unit)
            }
            R.id.privacyContainer -> helpItemClick.call(HelpItem.PRIVACY)
            R.id.termsOfUseContainer -> helpItemClick.call(HelpItem.TERMS)
        }
    }
}
