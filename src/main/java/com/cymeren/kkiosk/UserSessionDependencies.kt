package com.cymeren.kkiosk

/**
 * Holds the data source, preferences and schedulers together so they are passed as one argument.
 */
class UserSessionDependencies(
    val userDataSource: UserDataSource,
    val preferenceManager: AppPreferenceManager,
    val schedulers: SchedulerProvider
)
