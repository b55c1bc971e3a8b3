/*
 * Provides the app's networking objects through a Koin module: one Gson set up with custom type
 * adapters, a Retrofit converter factory built on it, an OkHttp client, the API clients, session
 * and Intercom managers, and two error parsers. Each `single` builds its object once, on first
 * request, and every consumer shares it. The client's authenticator is looked up lazily, so the
 * client and the sign-in API can depend on each other without a startup loop. The error parsers
 * use the same Gson as the converter factory, so error bodies are read with the same adapters.
 */
package com.cymeren.kkiosk.network

import com.cymeren.kkiosk.IntercomManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import com.cymeren.kkiosk.data.models.AvailableLocales
import com.cymeren.kkiosk.data.models.OpeningHours
import com.cymeren.kkiosk.enums.ConsentState
import com.cymeren.kkiosk.enums.ContentType
import com.cymeren.kkiosk.enums.CurrentStoreState
import com.cymeren.kkiosk.enums.RewardType
import com.cymeren.kkiosk.enums.ShareReservationStatus
import com.cymeren.kkiosk.enums.ShareResultCode
import com.cymeren.kkiosk.enums.ShareType
import com.cymeren.kkiosk.enums.TagType
import com.cymeren.kkiosk.network.converter.AvailableLocalesDeserializer
import com.cymeren.kkiosk.network.converter.ConsentStateAdapter
import com.cymeren.kkiosk.network.converter.ContentTypeAdapter
import com.cymeren.kkiosk.network.converter.CurrentStoreStateAdapter
import com.cymeren.kkiosk.network.converter.DateTypeAdapter
import com.cymeren.kkiosk.network.converter.LocaleTypeAdapter
import com.cymeren.kkiosk.network.converter.OpeningHoursTypeAdapter
import com.cymeren.kkiosk.network.converter.RewardTypeAdapter
import com.cymeren.kkiosk.network.converter.ShareReservationStatusAdapter
import com.cymeren.kkiosk.network.converter.ShareResultCodeAdapter
import com.cymeren.kkiosk.network.converter.ShareTypeAdapter
import com.cymeren.kkiosk.network.converter.TagTypeAdapter
import com.cymeren.kkiosk.network.error.GygiaErrorParser
import com.cymeren.kkiosk.network.error.LiquidErrorParser
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

val networkModule = module {
    single { HeadersInterceptor(get()) }
    single {
        val builder = GsonBuilder()
        // Null fields are written as explicit JSON nulls instead of being left out of request
        // bodies.
        builder.serializeNulls()
        // `registerTypeAdapter` applies only to the exact class given, not to subclasses, so each
        // type that needs custom handling is listed separately.
        builder.registerTypeAdapter(Date::class.java, DateTypeAdapter())
        builder.registerTypeAdapter(ConsentState::class.java, ConsentStateAdapter())
        builder.registerTypeAdapter(ShareType::class.java, ShareTypeAdapter())
        builder.registerTypeAdapter(ShareResultCode::class.java, ShareResultCodeAdapter())
        builder.registerTypeAdapter(ShareReservationStatus::class.java, ShareReservationStatusAdapter())
        builder.registerTypeAdapter(ContentType::class.java, ContentTypeAdapter())
        builder.registerTypeAdapter(TagType::class.java, TagTypeAdapter())
        builder.registerTypeAdapter(RewardType::class.java, RewardTypeAdapter())
        builder.registerTypeAdapter(CurrentStoreState::class.java, CurrentStoreStateAdapter())
        // `nullSafe()` handles JSON null on both read and write before the adapter sees it, so
        // `LocaleTypeAdapter` never receives a null token.
        builder.registerTypeAdapter(Locale::class.java, LocaleTypeAdapter().nullSafe())
        builder.registerTypeAdapter(AvailableLocales::class.java, AvailableLocalesDeserializer())
        builder.registerTypeAdapter(OpeningHours::class.java, OpeningHoursTypeAdapter().nullSafe())
        builder.create()
    }
    single {
        // The cast registers this single under `Converter.Factory`; without it Koin would bind it
        // only as `GsonConverterFactory`, and a `get<Converter.Factory>()` lookup would fail.
        GsonConverterFactory.create(get<Gson>()) as Converter.Factory
    }
    single {
        val headersInterceptor = get<HeadersInterceptor>()
        // The authenticator is looked up on its first use: it needs the sign-in API, which needs
        // this client.
        val authenticator = lazy { get<Authenticator>() }
        // `newBuilder()` keeps the base client's timeouts and header interceptor and shares its
        // connection pool. OkHttp calls the authenticator on 401 responses; a null result ends the
        // retry.
        createOkHttpClient(headersInterceptor).newBuilder()
            .authenticator { route, response -> authenticator.value.authenticate(route, response) }
            .build()
    }
    // The three get() calls are resolved by type, so their order follows IntercomBridgeImpl's
    // parameter types.
    single<IntercomManager> { IntercomManager.IntercomBridgeImpl(get(), get(), get()) }
    single<SessionManager> {
        SessionManager.Impl(
            preferenceManager = get(),
            secureDataSource = get(),
            intercomManager = get(),
            analyticsUtils = get(),
            gson = get()
        )
    }
    single { RemoteConfigManager(gson = get()) }
    // Each API's `create` gets its two arguments by type from this module, so all three share the
    // same client and converter.
    single { AppRouterApi.create(get(), get()) }
    single { LbApi.create(get(), get()) }
    single { ValoraApi.create(get(), get()) }
    // Bound as Authenticator so that consumers asking for Authenticator receive ValoraAuthenticator.
    single<Authenticator> {
        // `ValoraAuthenticator` needs the authorization repository, which leads back to the HTTP
        // client; the lazy lookup above lets that cycle resolve.
        ValoraAuthenticator(
            authorizationRepository = get(),
            sessionManager = get()
        )
    }
    single {
        // This parser and the one below get the same Gson instance, so they read dates, enums and
        // locales the same way.
        GygiaErrorParser(
            context = get(),
            gson = get(),
            analyticsUtils = get()
        )
    }
    single {
        LiquidErrorParser(
            context = get(),
            gson = get(),
            analyticsUtils = get()
        )
    }
}

/**
 * Builds the base client that the module's client extends.
 */
fun createOkHttpClient(headersInterceptor: HeadersInterceptor): OkHttpClient {
    val builder = OkHttpClient.Builder()
    // 120 second timeouts
    builder.connectTimeout(120L, TimeUnit.SECONDS)
    builder.readTimeout(120L, TimeUnit.SECONDS)
    builder.writeTimeout(120L, TimeUnit.SECONDS)
    // Runs on every request made by this client.
    builder.addInterceptor(headersInterceptor)
    // The logging hook runs after the header interceptor is added, so any interceptor added there
    // would see the added headers.
    return addLoggingInterceptor(builder).build()
}

// Leaves the builder unchanged; no logging interceptor is added.
fun addLoggingInterceptor(builder: OkHttpClient.Builder): OkHttpClient.Builder {
    return builder
}
