/*
 * Registers view models and their helpers with Koin so screens can obtain them by type. Some view
 * models take a parameter from the caller at lookup: a restricted mode, an added-member count or a
 * Context. The Context given to JoinGroupViewModel is forwarded into the GroupMembershipUseCase
 * factory. Each factory builds a new instance on every request.
 */
package com.cymeren.kkiosk

import android.content.Context
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

public object FeatureModule {
    val module = module {
        viewModel { InviteFriendViewModel(get(), get(), get(), get(), get()) }

        viewModel { (restrictedMode: DeleteAccountViewModel.RestrictedMode) ->
            DeleteAccountViewModel(
                userService = get(),
                restrictedMode = restrictedMode,
                authManager = get(),
                analyticsProvider = get()
            )
        }

        viewModel { DevMenuViewModel(get(), get()) }
        viewModel {
            MoreViewModel(
                analyticsUtils = get(),
                channelEnablementDataSource = get(),
                valoraFeatureManager = get(),
                preferenceManager = get()
            )
        }
        // The screen sets the help item on the view model.
        viewModel { WebViewViewModel(get()) }
        viewModel { (addedMembers: Int) -> UserGroupsViewModel(addedMembers, get()) }
        viewModel { (context: Context) -> JoinGroupViewModel(get { parametersOf(context) }, get()) }
        factory { UserSessionDependencies(get(), get(), get()) }
        // The analytics sender is built directly with the passed Context instead of being resolved
        // from the container.
        factory { (context: Context) -> GroupMembershipUseCase(get(), get(), AnalyticsEventSender(context, get(), get()), get()) }

        factory { UserGroupService(get(), get()) }
        factory { UserGroupProvider(get()) }
    }
}
