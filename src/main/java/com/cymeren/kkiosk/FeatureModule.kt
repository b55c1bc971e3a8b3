package com.cymeren.kkiosk

public object FeatureModule {
    val module = module {
        viewModel { InviteFriendViewModel(get()) }

        // restrictedMode comes from the parameters given when the view model is requested, not
        // from the graph, so the caller must pass it.
        viewModel { (restrictedMode: DeleteAccountViewModel.RestrictedMode) ->
            DeleteAccountViewModel(
                userService = get(),
                restrictedMode = restrictedMode,
                authManager = get(),
                analyticsProvider = get()
            )
        }

        viewModel { DevMenuViewModel(get(), get(), get(), get(), get()) }
        viewModel {
            MoreViewModel(
                useCase = get(),
                analytics = get(),
                storage = get(),
                authService = get(),
                accountService = get(),
                connectionState = get()
            )
        }
        // url is a caller parameter and may be null.
        viewModel { (url: String?) -> WebViewViewModel(get(), get(), url) }
        // addedMembers is supplied by the caller at request time.
        viewModel { (addedMembers: Int) -> UserGroupsViewModel(addedMembers, get()) }
        viewModel { JoinGroupViewModel(get(), get()) }
        factory { UserSessionDependencies(get(), get(), get()) }
        factory { GroupMembershipUseCase(get(), get()) }

        factory { UserGroupService(get(), get()) }
        factory { UserGroupProvider(get()) }
    }
}
