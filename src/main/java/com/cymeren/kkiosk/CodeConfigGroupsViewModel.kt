package com.cymeren.kkiosk

import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.UserGroup
import io.reactivex.Observable

/** The discount groups the member can join; a picked group opens its code entry. */
class CodeConfigGroupsViewModel(private val preferenceManager: PreferenceManager) : BaseViewModel() {

    val groupsLiveData = MutableLiveData<DiscountGroupsState>()

    /** Shows the groups not joined yet (as last saved from the server) and listens to the list's taps. */
    fun init(events: Observable<Any>) {
        // Clearing first drops the subscription from an earlier init call, so repeated calls do
        // not handle each tap twice.
        disposables.clear()
        // Without a saved user or saved groups, no join state is posted.
        preferenceManager.getUser()?.userGroups?.let { groups ->
            groupsLiveData.value = DiscountGroupJoinState(groups.filter { it.isCodeConfigurable() && !it.isUserMember })
        }
        // Only join taps are handled. Leave events on the same stream are filtered out.
        disposables.add(events.ofType(JoinGroupEvent::class.java).subscribe { groupsLiveData.value = UserGroupsState(it.group) })
    }
}

sealed class DiscountGroupsState

data class DiscountGroupJoinState(val groups: List<UserGroup>) : DiscountGroupsState()

data class UserGroupsState(val selectedGroup: UserGroup?) : DiscountGroupsState()
