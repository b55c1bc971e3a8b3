/*
 * Koin module registering two view models; each of RewardViewModel's six constructor arguments is
 * resolved from the container with get().
 */
package com.cymeren.kkiosk

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module as koinModule

object AppModule {

    val module = koinModule {
        viewModel(definition = CategoryRewardsViewModelFactory)
        viewModel { RewardViewModel(get(), get(), get(), get(), get(), get()) }

    }
}
