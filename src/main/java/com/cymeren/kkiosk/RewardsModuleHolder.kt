/*
 * Declares the Koin module that builds RewardDetailViewModel from five injected dependencies.
 */
package com.cymeren.kkiosk

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Dependency injection module for rewards.
 */
object RewardsModuleHolder {
    val rewardsModule = module {
        viewModel { RewardDetailViewModel(get(), get(), get(), get(), get()) }
    }
}
