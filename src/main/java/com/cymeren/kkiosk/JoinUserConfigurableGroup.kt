/*
 * Holds a possibly null user group, with data-class equality, copy and toString.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.UserGroup

data class JoinUserConfigurableGroup(val group: UserGroup?)
