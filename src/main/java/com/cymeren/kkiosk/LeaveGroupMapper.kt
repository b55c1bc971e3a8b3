/*
 * Maps each emitted group to the result of the settings view model's membership use case updating
 * it with type LEAVE and a null third argument.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.UserGroup
import io.reactivex.functions.Function

class LeaveGroupMapper(private val viewModel: SettingsViewModel) : Function<UserGroup, Any> {
    override fun apply(group: UserGroup) = viewModel.groupMembershipUseCase.updateGroupMembership(group, GroupMembershipUseCase.UpdateType.LEAVE, null)
}
