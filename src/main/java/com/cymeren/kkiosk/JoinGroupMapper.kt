package com.cymeren.kkiosk

import io.reactivex.functions.Function

class JoinGroupMapper<T, R>(val viewModel: JoinGroupViewModel) : Function<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        // Throws unless t is a JoinGroupRequest; the update type is always JOIN.
        t as JoinGroupRequest
        return viewModel.membershipUseCase.updateGroupMembership(t.userGroup, GroupMembershipUseCase.UpdateType.JOIN, t.code) as R
    }
}
