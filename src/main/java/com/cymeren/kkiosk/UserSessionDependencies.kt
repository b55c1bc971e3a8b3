/*
 * Bundles a user repository, a preference manager and schedulers in read-only properties.
 */
package com.cymeren.kkiosk

class UserSessionDependencies(
    val userDataSource: UserRepository,
    val preferenceManager: PreferenceManager,
    val schedulers: Schedulers
)
