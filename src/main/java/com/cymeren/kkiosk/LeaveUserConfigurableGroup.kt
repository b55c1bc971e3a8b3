/*
 * Data class whose overridden group property holds the UserGroup.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.UserGroup

data class LeaveUserConfigurableGroup(
    override val group: UserGroup
) : UserGroupHolder()
