/*
 * Koin definition that builds the analytics tracker. It resolves the context, Firebase Analytics,
 * Crashlytics, the preference manager and the Intercom manager from the calling scope, then passes
 * them to FirebaseAnalyticsTracker.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import kotlin.Function2
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

object AnalyticsModuleFactory : Function2<Scope, DefinitionParameters, AnalyticsUtils> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): AnalyticsUtils {
		// Lookups use no qualifier or parameters, and the definition parameters are never read.
		val context = scope.get(Context::class, null, null)
		val analytics = scope.get(FirebaseAnalytics::class, null, null)
		val crashlytics = scope.get(FirebaseCrashlytics::class, null, null)
		val preferenceManager = scope.get(PreferenceManager::class, null, null)
		val intercomManager = scope.get(IntercomManager::class, null, null)

		return AnalyticsUtils.FirebaseAnalyticsTracker(context, analytics, crashlytics, preferenceManager, intercomManager)
	}
}
