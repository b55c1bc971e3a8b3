/*
 * Filters user groups against the profile in preferences, keeping their order.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.UserGroup
import io.reactivex.functions.Function

class UserGroupFilter(val preferenceManager: PreferenceManager) : Function<List<UserGroup>, List<UserGroup>> {
    // tobacco groups are only kept for adult profiles
    override fun apply(groups: List<UserGroup>): List<UserGroup> {
        // A null profile does not compare equal to true, so with no profile only non-tobacco
        // groups remain.
        return groups.filter { group ->
            group.isNotTobacco || preferenceManager.profile?.isAdult() == true
        }
    }
}
