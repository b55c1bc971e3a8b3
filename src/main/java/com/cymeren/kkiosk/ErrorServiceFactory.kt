package com.cymeren.kkiosk

import kotlin.Function2

import com.cymeren.kkiosk.network.error.LiquidErrorParser

/**
 * Resolves each dependency from the scope in constructor order. The parameters holder is not read.
 */
object ErrorServiceFactory : Function2<Scope, ParametersHolder, RewardsViewModel2> {
    override fun invoke(scope: Scope, params: ParametersHolder): RewardsViewModel2 {

        val userRepository: UserRepository2 = scope.get()
        val rewardRepository: RewardRepository = scope.get()
        val pointRepository: PointRepository = scope.get()
        val shownItemsStore: ShownItemsStore = scope.get()
        val errorParser: LiquidErrorParser = scope.get()

        return RewardsViewModel2(userRepository, rewardRepository, pointRepository, shownItemsStore, errorParser)
    }
}
