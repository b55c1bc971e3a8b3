/*
 * Rx consumer for a loaded profile: emits HideRefreshingEvent, stores the ProfileState in
 * owner.profile, then tracks PROFILE_VIEWED.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.enums.AnalyticsEvent
import io.reactivex.functions.Consumer

class ProfileViewedConsumer<T>(val owner: ProfileViewModel2): Consumer<ProfileState>{
    override fun accept(details: ProfileState) {
        owner.refreshEvents.setValue(HideRefreshingEvent)
        owner.profile.setValue(details)
        owner.analyticsUtils.trackEvent(AnalyticsEvent.PROFILE_VIEWED)
    }

}
