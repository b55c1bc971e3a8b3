package com.cymeren.kkiosk

/** Which member features are on. */
class FeatureManager(private val preferenceManager: PreferenceManager) {

    /** The member's own part (profile, groups, invites) exists only for a signed-in member. */
    fun isMessagingCenterEnabled() = preferenceManager.uid != null
}
