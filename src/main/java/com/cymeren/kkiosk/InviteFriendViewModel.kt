package com.cymeren.kkiosk

import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.LiquidErrorParser

class InviteFriendViewModel(
    val userRepository: UserRepository2,
    val phoneValidationUtils: PhoneValidationUtils,
    val intentUtils: IntentFactory,
    val analyticsUtils: AnalyticsUtils,
    val errorParser: LiquidErrorParser
) : BaseViewModel() {
  val requestCode = 101
  val shareEvent = MutableLiveData<ResultEvent<String>>()

  var phoneNumber  = ""
    set(value) {
      // An unchanged number does not notify bindings, which avoids redundant UI updates.
      if (field != value) {
        field = value
        // data binding property id
        notifyPropertyChanged(17)
      }
    }
  var countryCode = ""

  /**
   * The viewed event is tracked once per view model instance, when it is created.
   */
  init {
    trackEvent(AnalyticsEvent.INVITE_FRIEND_VIEWED)
  }

  fun trackEvent(event: AnalyticsEvent) {
    analyticsUtils.trackEvent(event)
  }
}
