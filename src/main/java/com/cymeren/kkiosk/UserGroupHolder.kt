/*
 * Base for objects that expose one user group, supplied by subclasses.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.UserGroup

abstract class UserGroupHolder constructor() {


    abstract val group: UserGroup
}
