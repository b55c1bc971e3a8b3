package com.cymeren.kkiosk

object RepositoryModule {
    val module = module {
        // AuthRepository is one shared instance; every factory below builds a new object on each
        // request.
        single { AuthRepository(get(), get(), get(), get(), get()) }
        factory { OffersRepository(get(), get(), get()) }
        factory { MemberCardSource() }
        factory { PointRepository(get(), get(), get(), get()) }
        factory { RewardRepository(get(), get()) }
        factory { StoreFavouritesRepository(get(), get(), get()) }
        factory { UserRepository(get(), get(), get()) }
    }
}
