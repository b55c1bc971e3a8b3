/*
 * Builds a CategoryRewardsViewModel for Koin by resolving each of its five dependencies from the
 * given scope. The definition parameters are ignored.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.error.LiquidErrorParser
import kotlin.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CategoryRewardsViewModelFactory : Function2<Scope, DefinitionParameters, CategoryRewardsViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CategoryRewardsViewModel {

        // Each scope.get() resolves its type from the declared variable type, so these types must
        // be registered in Koin.
        val userRepository: UserRepository2 = scope.get()
        val rewardRepository: RewardRepository = scope.get()
        val pointRepository: PointRepository = scope.get()
        val shownItemsStore: ShownItemsStore = scope.get()
        val errorParser: LiquidErrorParser = scope.get()

        return CategoryRewardsViewModel(userRepository, rewardRepository, pointRepository, shownItemsStore, errorParser)
    }
}
