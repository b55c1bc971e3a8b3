package com.cymeren.kkiosk

import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.UserGroup
import com.cymeren.kkiosk.network.error.LiquidErrorParser
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/** Joins a discount group with the code typed or scanned on the code entry screen. */
class JoinGroupViewModel(
    val membershipUseCase: GroupMembershipUseCase,
    private val errorParser: LiquidErrorParser
) : BaseViewModel() {

    /** The id of the group joined. */
    val joinResult = MutableLiveData<String>()

    /** The message for a join the server refused (a wrong code). */
    val joinError = MutableLiveData<String>()

    /** Refresh-indicator events for the screen. */
    val events = MutableLiveData<Any>()
    val hideRefreshingEvent = MutableLiveData<Any>()

    /**
     * Only JoinGroupEvent items start a join. concatMapSingle waits for each request to finish
     * before it sends the next, so results arrive in the order the codes came in.
     */
    fun joinGroup(events: Observable<Any>, group: UserGroup) {
        // Every subscription this view model holds is dropped first. A second call therefore
        // replaces the earlier stream instead of joining twice for each code.
        disposables.clear()
        disposables.add(
            events.ofType(JoinGroupEvent::class.java)
                .map { JoinGroupRequest(group, it.code) }
                .concatMapSingle(JoinGroupMapper<JoinGroupRequest, Single<Result<String>>>(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    result.fold(
                        { joinResult.value = it },
                        { joinError.value = errorParser.parseErrorResponse(it).localizedMessage }
                    )
                }
        )
    }
}
