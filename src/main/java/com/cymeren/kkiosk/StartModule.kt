/*
 * Declares a Koin module: single gives one shared instance, factory a new one on each request, and
 * viewModel one per owning screen. Each get() resolves a constructor argument by type from any
 * loaded module, so the order of definitions does not matter, but every requested type must be
 * declared somewhere.
 */
package com.cymeren.kkiosk

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * What the start, the tutorial and the sign-in need beside the network module.
 */
object StartModule {
    val module = module {
        // Sign-in, guest prompt, push opt-in and web view
        single { PhoneValidationUtils() }
        viewModel { LoginViewModel(get(), get(), get(), get()) }
        // These view models are built by definition objects rather than lambdas.
        viewModel(definition = VerifyCodeViewModelFactory)
        viewModel(definition = NotAuthorizedViewModelFactory)
        viewModel { NotificationsViewModel(get()) }

        single<AppInitializer> { IntercomInitializer() }
        // As a single, every consumer shares one instance backed by the private file named by
        // SECURE_STORAGE.
        single<SecureDataSource> {
            SecureDataSource.Impl(
                androidContext().getSharedPreferences(SECURE_STORAGE, Context.MODE_PRIVATE)
            )
        }
        single<DeviceInfo> { DeviceInfoImpl() }
        single<IntentFactory> { IntentFactory.DefaultIntentFactory(androidContext()) }
        single<AnalyticsUtils> {
            AnalyticsUtils.FirebaseAnalyticsTracker(androidContext(), get(), get(), get(), get())
        }
        single<ShownItemsStore> { ShownItemsStore.PreferenceStore(get()) }
        single { RequestSigner(androidContext()) }
        // A new RewardDataSource on each request; its Impl holds only the shared signer, API and
        // preferences.
        factory<RewardDataSource> { RewardDataSource.Impl(get(), get(), get()) }
        viewModel { SessionViewModel(get(), get(), get(), get(), get()) }
        viewModel { TutorialViewModel(get(), get()) }
        single { OffersCache() }
        single { Schedulers() }
        factory { OfferLikeToggler(get(), get(), get()) }
        viewModel { OffersViewModel(get(), get(), get(), get(), get()) }
        factory { ToggleActiveOffer(get(), get()) }
        factory { ResourceProvider(androidContext()) }
        viewModel { OfferDetailsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Forwards this definition scope and the caller's parameters to the factory function.
        viewModel { params -> specialDetailsViewModelFactory(this, params) }
        viewModel { RedeemOfferViewModel(get(), get(), get(), get(), get()) }
        single { StoreDataSource(androidContext(), get(), get(), get(), get()) }
        single<LocationHelper> { LocationHelper.LocationHelperImpl(androidContext()) }
        viewModel { LocationViewModel(get(), get(), get(), get()) }
        viewModel { StoreViewModel(get(), get(), get(), get(), get()) }
        // More and profile
        factory { ChannelEnablementDataSource(androidContext()) }
        factory { FeatureManager(get()) }
        factory { ExternalIntentFactory(androidContext()) }
        factory { SaveProfileUseCase(get(), get(), get(), get()) }
        viewModel { ProfileViewModel2(get(), get(), get(), get(), get()) }
        // Settings; the consent dialog needs the screen's context
        viewModel { (context: Context) -> SettingsViewModel(get { parametersOf(context) }, get(), get()) }
        viewModel { CodeConfigGroupsViewModel(get()) }
        // Member card and points history
        viewModel { CardViewModel(get(), get(), get(), get(), get()) }
        viewModel { PointsHistoryViewModel(get(), get(), get()) }
    }

    /**
     * Renaming this file would leave the values already stored unread.
     */
    private const val SECURE_STORAGE = "com.cymeren.kkiosk.w80_security_storage"
}
