/*
 * Builds the dependency graph first, then resolves and runs the app initializer, then stores the
 * session manager where error mapping reads it.
 */
package com.cymeren.kkiosk

import android.app.Application
import com.cymeren.kkiosk.network.SessionManager
import com.cymeren.kkiosk.network.networkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin with the app's modules, Intercom, and the session holder that the network error
 * mapping reads.
 */
class KkioskApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // startKoin must finish before any koin.get below; the Android context set here is what
        // the modules can inject.
        val koin = startKoin {
            androidContext(this@KkioskApplication)
            modules(
                networkModule,
                ServiceModule,
                ServicesModule.module,
                RepositoryModule.module,
                StartModule.module,
                FeatureModule.module,
                AppModule.module,
                RewardsModuleHolder.rewardsModule
            )
        }.koin
        // Resolves whichever AppInitializer binding the modules provide and runs it with this
        // application.
        koin.get<AppInitializer>().initialize(this)
        // Assigned after the initializer runs, so error mapping triggered earlier in this method
        // would find the holder not yet set.
        SessionHolder.sessionManager = koin.get<SessionManager>()
    }
}
