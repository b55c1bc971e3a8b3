package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.UserGroup

/** A discount group tapped on the settings screen, to leave it. */
data class LeaveGroupEvent(val group: UserGroup)

/** A discount group picked from the list to join, or a code typed or scanned for the group on screen. */
class JoinGroupEvent private constructor(val group: UserGroup?, val code: String?) {
    /**
     * Exactly one of group and code is set, depending on which constructor is used.
     */
    constructor(group: UserGroup) : this(group, null)
    constructor(code: String) : this(null, code)
}

/** A join of [userGroup] with the code [code]. */
data class JoinGroupRequest(val userGroup: UserGroup, val code: String?)
