package com.cymeren.kkiosk

import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.GroupMembershipUseCase.UpdateType
import com.cymeren.kkiosk.data.models.UserGroup
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

/**
 * The settings screen: the offer groups as switches, the discount (code) groups to leave, and "join"
 * for the discount groups the member is not in. Every change goes to the server through
 * [groupMembershipUseCase]; the lists then show the member's groups as the server answered.
 */
class SettingsViewModel(
    val groupMembershipUseCase: GroupMembershipUseCase,
    private val preferenceManager: PreferenceManager,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /** What the screen shows. */
    val stateLive = MutableLiveData<SettingsState>()

    /** The discount groups to open when "join" is tapped. */
    val discountGroupsLive = MutableLiveData<List<UserGroup>>()

    /** The member's groups as last saved from the server. */
    val userGroups: List<UserGroup> get() = preferenceManager.getUser()?.userGroups.orEmpty().filter { !it.isBlocked }

    /** Shows the saved groups, refreshes them from the server and handles the screen's events. */
    fun bind(events: List<Observable<Any>>) {
        // Clearing first lets bind run again without doubling the old subscriptions.
        disposables.clear()
        // The saved groups show at once, before the server answers.
        showState()
        // Both outcomes redraw from what is saved, so an error still shows the last saved groups.
        disposables.add(
            userRepository.observeUser(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showState() }, { showState() })
        )
        // Shared so both filters below use one subscription to the events.
        val merged = Observable.merge(events).share()
        disposables.add(
            merged.filter { it === JoinClickMapper.JoinClick }
                .map(ConfigurableGroupsMapper<Any, List<UserGroup>>(this))
                .subscribe { discountGroupsLive.value = it }
        )
        // concatMapSingle runs one membership change at a time, in tap order, each after the last
        // finishes.
        disposables.add(
            merged.filter { it !== JoinClickMapper.JoinClick }
                .concatMapSingle { updateMembership(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showState() }
        )
    }

    /**
     * Unknown events succeed with an empty string, so they still redraw the screen.
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateMembership(event: Any): Single<Result<String>> = when (event) {
        is JoinUserConfigurableGroup -> groupMembershipUseCase.updateGroupMembership(event.group!!, UpdateType.JOIN, null)
        is LeaveUserConfigurableGroup -> groupMembershipUseCase.updateGroupMembership(event.group, UpdateType.LEAVE, null)
        is LeaveGroupEvent -> LeaveGroupMapper(this).apply(event.group) as Single<Result<String>>
        else -> Single.just(Result.success(""))
    }

    private fun showState() {
        val groups = userGroups
        // Code groups show only when the member is in them; the other groups pass through
        // UserGroupFilter.
        val codeConfigGroups = groups.filter { it.isCodeConfigurable() && it.isUserMember }
        val userConfigGroups = UserGroupFilter(preferenceManager).apply(groups.filter { !it.isCodeConfigurable() })
        val canJoin = ConfigurableGroupsMapper<Any, List<UserGroup>>(this).apply(Unit).isNotEmpty()
        // The discount section shows when there is a group to join or a code group to leave.
        stateLive.value = SettingsState(
            showJoin = canJoin,
            showCodeConfig = codeConfigGroups.isNotEmpty(),
            showUserConfig = userConfigGroups.isNotEmpty(),
            showDiscountGroups = canJoin || codeConfigGroups.isNotEmpty(),
            codeConfigGroups = codeConfigGroups,
            userConfigGroups = userConfigGroups
        )
    }
}

data class SettingsState(
    val showJoin: Boolean,
    val showCodeConfig: Boolean,
    val showUserConfig: Boolean,
    val showDiscountGroups: Boolean,
    val codeConfigGroups: List<UserGroup>,
    val userConfigGroups: List<UserGroup>
)

/** A tap on "join" on the settings screen. */
object JoinClickMapper : Function<Unit, Any> {
    object JoinClick

    /**
     * Every click maps to the one JoinClick object, which bind tells apart by identity.
     */
    override fun apply(click: Unit): Any = JoinClick
}
