package com.cymeren.kkiosk.network

import com.cymeren.kkiosk.AppConfig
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
import com.cymeren.kkiosk.gz2
import com.cymeren.kkiosk.hz2
import com.cymeren.kkiosk.kj5
import com.cymeren.kkiosk.n13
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
import com.cymeren.kkiosk.vb5
import com.cymeren.kkiosk.wh5
import com.cymeren.kkiosk.wy2
import com.cymeren.kkiosk.xi5
import com.cymeren.kkiosk.yt5
import java.sql.Timestamp
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

val networkModule = vb5.l0 {
    single { HeadersInterceptor(get()) }
    single {
        val builder = hz2()
        builder.g = true
        builder.a(Date::class.java, DateTypeAdapter())
        builder.a(ConsentState::class.java, ConsentStateAdapter())
        builder.a(ShareType::class.java, ShareTypeAdapter())
        builder.a(ShareResultCode::class.java, ShareResultCodeAdapter())
        builder.a(ShareReservationStatus::class.java, ShareReservationStatusAdapter())
        builder.a(ContentType::class.java, ContentTypeAdapter())
        builder.a(TagType::class.java, TagTypeAdapter())
        builder.a(RewardType::class.java, RewardTypeAdapter())
        builder.a(CurrentStoreState::class.java, CurrentStoreStateAdapter())
        // nullSafe() wraps the adapter so JSON null maps to a null Locale and a null Locale is
        // written as JSON null; the same wrapping is applied to OpeningHours below.
        builder.a(Locale::class.java, LocaleTypeAdapter().nullSafe())
        builder.a(AvailableLocales::class.java, AvailableLocalesDeserializer())
        builder.a(OpeningHours::class.java, OpeningHoursTypeAdapter().nullSafe())
        // Collects the registered factories in reverse order, followed by the hierarchy factories
        val factories = ArrayList<Any?>(builder.e.size + builder.f.size + 3)
        factories.addAll(builder.e)
        // Reversing puts the last registered type adapter first, so a later registration for the
        // same type is consulted before an earlier one.
        Collections.reverse(factories)
        val hierarchyFactories = ArrayList(builder.f)
        // Hierarchy factories are reversed on their own and appended after all exact-type
        // factories, so exact-type adapters are matched first.
        Collections.reverse(hierarchyFactories)
        factories.addAll(hierarchyFactories)
        val dateStyle = builder.h
        val timeStyle = builder.i
        // Date adapters are only added when both styles differ from the default style (2)
        if (dateStyle != 2 && timeStyle != 2) {
            val dateAdapter = wy2(Date::class.java, dateStyle, timeStyle)
            val timestampAdapter = wy2(Timestamp::class.java, dateStyle, timeStyle)
            val sqlDateAdapter = wy2(java.sql.Date::class.java, dateStyle, timeStyle)
            factories.add(n13.b(Date::class.java, dateAdapter))
            factories.add(n13.y(Timestamp::class.java, timestampAdapter))
            factories.add(n13.y(java.sql.Date::class.java, sqlDateAdapter))
        }
        // The factories list is passed in its final order; adding to the builder's lists after
        // this point does not change it.
        gz2(
            builder.a, builder.c, builder.d, builder.g, builder.j, builder.n, builder.l, builder.m,
            builder.o, builder.k, builder.b, null, builder.h, builder.i, builder.e, builder.f, factories
        )
    }
    single {
        val gson = get<gz2>()
        // Fails at resolution with an explicit message rather than passing a null instance into
        // yt5.
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        yt5(gson)
    }
    single {
        val headersInterceptor = get<HeadersInterceptor>()
        createOkHttpClient(headersInterceptor)
    }
    // The three get() calls are resolved by type, so their order follows the Builder's parameter
    // types.
    single<AppConfig> { AppConfig.Builder(get(), get(), get()) }
    single<SessionManager> {
        SessionManager.Impl(
            preferences = get(),
            dataSource = get(),
            appConfig = get(),
            analyticsUtils = get(),
            gson = get()
        )
    }
    single { RemoteConfigManager(gson = get()) }
    single { AppRouterApi.create(get(), get()) }
    single { LbApi.create(get(), get()) }
    single { ValoraApi.create(get(), get()) }
    // Bound as wh5 so that consumers asking for wh5 receive ValoraAuthenticator.
    single<wh5> {
        ValoraAuthenticator(
            authRepository = get(),
            sessionManager = get()
        )
    }
    single {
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

fun createOkHttpClient(headersInterceptor: HeadersInterceptor): xi5 {
    val builder = xi5.a()
    // 120 second timeouts
    builder.z = kj5.d("timeout", 120L, TimeUnit.SECONDS)
    builder.A = kj5.d("timeout", 120L, TimeUnit.SECONDS)
    builder.y = kj5.d("timeout", 120L, TimeUnit.SECONDS)
    // Added to the builder's interceptor list c, so it runs on every request made by this client.
    builder.c.add(headersInterceptor)
    // The builder is passed through addLoggingInterceptor before the client is built.
    return xi5(addLoggingInterceptor(builder))
}

// Leaves the builder unchanged; no logging interceptor is added.
fun addLoggingInterceptor(builder: xi5.a): xi5.a {
    return builder
}
