package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.error.GygiaErrorParser

class ProfileViewModel2(
    userRepository: UserRepository2,
    private val updateProfile: UpdateProfile,
    private val gygiaErrorParser: GygiaErrorParser,
    private val analyticsUtils: AnalyticsUtils,
    private val schedulers: AppSchedulers
) : BaseViewModel() {
    private val scope = lifecycleScope()

    /**
     * Shared with replay of one, so every subscriber gets the latest profile and the upstream runs
     * once while anyone is subscribed; it is disposed when the last one leaves.
     */
    val userProfile = userRepository.getUserProfile()
        .subscribeOn(schedulers.io)
        .share()
        .replay(1)
        .refCount()

}
