package com.cymeren.kkiosk

object AppModule {

    /**
     * Named qualifiers choose which same-typed binding each view model receives.
     */
    val module = koinModule {
        viewModel { RewardsViewModel2(get(), get(Names.CurrentDeviceOption), get(Names.RewardsMenu)) }
        viewModel { RewardDetailViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { RewardViewModel(get(), get(Names.CurrentDeviceOption), get(Names.OrderedItems)) }

    }
}
