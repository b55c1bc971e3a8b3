package com.cymeren.kkiosk

import io.reactivex.functions.Function

class JoinGroupMapper<T, R>(val repository: JoinGroupViewModel) : Function<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        // Throws unless t is an ErrorEvent2; the update type is always JOIN.
        t as ErrorEvent2
        return repository.membershipUseCase.updateGroupMembership(t.userGroup, GroupMembershipUseCase.UpdateType.JOIN, t.groupId) as R
    }
}
