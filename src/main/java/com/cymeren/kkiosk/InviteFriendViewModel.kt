/*
 * View model for the invite-a-friend screen. It holds the entered phone number, formats it and
 * sends it to the user repository, and publishes the returned text as a one-time share event
 * before calling the success or error callback.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.enums.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.network.error.LiquidErrorParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InviteFriendViewModel(
    val userRepository: UserRepository2,
    val phoneValidationUtils: PhoneValidationUtils,
    val intentUtils: IntentFactory,
    val analyticsUtils: AnalyticsUtils,
    val errorParser: LiquidErrorParser
) : BaseViewModel() {
  val requestCode = 101
  val shareEvent = MutableLiveData<ResultEvent<String>>()

  /**
   * Notifies data binding only when the value actually changes, so assigning the same number
   * triggers no rebinding.
   */
  var phoneNumber  = ""
    set(value) {
      if (field != value) {
        field = value
        // data binding property id
        notifyPropertyChanged(17)
      }
    }
  var countryCode = ""

  /**
   * Runs once per instance, so each new view model logs a single viewed event.
   */
  init {
    trackEvent(AnalyticsEvent.INVITE_FRIEND_VIEWED)
  }

  /**
   * Checks the friend's number with the server and records the invitation; the SMS text the server
   * gives goes to [shareEvent].
   */
  fun inviteFriend(onSuccess: () -> Unit, onError: (String) -> Unit) {
    // The call runs on the io scheduler and is observed on the main thread, as LiveData.setValue
    // requires. doOnSuccess fires before the observer, so shareEvent already holds the text when
    // onSuccess runs. Adding the subscription to disposables lets it be disposed with the others.
    disposables.add(
      userRepository.fetchAccount(phoneValidationUtils.formatPhoneNumber(phoneNumber))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { shareEvent.value = ResultEvent(it) }
        .subscribe(InviteFriendObserver(this, onSuccess), InviteFriendErrorConsumer<Throwable>(this, onError))
    )
  }

  fun trackEvent(event: AnalyticsEvent) {
    analyticsUtils.trackEvent(event)
  }
}
