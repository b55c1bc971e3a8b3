/*
 * Binds each repository interface to its implementation in Koin, and the container resolves the
 * constructor arguments. AuthRepository is one shared instance. Every other binding is a factory,
 * so each injection gets a new object, and state kept inside those repositories is not shared
 * between the classes that use them.
 */
package com.cymeren.kkiosk

import org.koin.dsl.module

object RepositoryModule {
    val module = module {
        single<AuthRepository> { AuthRepository.AuthRepositoryImpl(get(), get(), get()) }
        factory<OffersRepository> { ContentRepositoryImpl(get(), get(), get(), get(), get()) }
        factory<MemberCardSource> { MemberCardSource.CachedMemberCardSource(get(), get(), get()) }
        factory<PointRepository> { PointRepository.PointRepositoryImpl(get()) }
        factory<RewardRepository> { RewardRepository.RewardRepositoryImpl(get(), get()) }
        factory<StoreFavouritesRepository> { StoreFavouritesRepository.Impl(get(), get(), get()) }
        factory<UserRepository> { UserRepository.UserRepositoryImpl(get(), get(), get(), get(), get()) }
        factory<UserRepository2> { UserRepository2.UserRepositoryImpl(get(), get(), get(), get()) }
        factory<PointsRepository> { PointsRepository.PointsRepositoryImpl(get(), get(), get()) }
    }
}
