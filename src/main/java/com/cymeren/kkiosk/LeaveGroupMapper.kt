package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.UserGroup

class LeaveGroupMapper<T, R>(private val viewModel: MapOwner) : Function<UserGroup, Any> {
    /**
     * Always LEAVE with a null third argument; the call's result is returned as is.
     */
    override fun apply(group: UserGroup) = viewModel.groupMembershipUseCase.updateGroupMembership(group, GroupMembershipUseCase.UpdateType.LEAVE, null)
}
