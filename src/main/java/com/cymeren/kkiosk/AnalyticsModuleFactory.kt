package com.cymeren.kkiosk

import org.koin.core.scope.Scope as ScopeContext
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import kotlin.Function2 as BinaryFunction
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

object AnalyticsModuleFactory : BinaryFunction<ScopeContext, ParametersHolder, AnalyticsUtils> {
	override fun invoke(scopeContext: ScopeContext, parametersHolder: ParametersHolder): AnalyticsUtils {
		// Each dependency is looked up by class with no qualifier and no parameters; an
		// unregistered one fails here.
		val context = scopeContext.get(Context::class, null, null) as Context
		val analytics = scopeContext.get(FirebaseAnalytics::class, null, null) as FirebaseAnalytics
		val crashlytics = scopeContext.get(FirebaseCrashlytics::class, null, null) as FirebaseCrashlytics
		val preferenceManager = scopeContext.get(PreferenceManager::class, null, null) as PreferenceManager
		val appConfig = scopeContext.get(AppConfig::class, null, null) as AppConfig

		// The parameters holder is not used.
		return AnalyticsUtils.FirebaseAnalyticsTracker(context, analytics, crashlytics, preferenceManager, appConfig)
	}
}
