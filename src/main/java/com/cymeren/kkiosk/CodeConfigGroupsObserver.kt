/*
 * Reacts only to user-group selection events by passing the fragment and the selected group to the
 * fragment's navigation helper; null and other values do nothing.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.screens.more.settings.groups.CodeConfigGroupsFragment

class CodeConfigGroupsObserver<T>(val fragment: CodeConfigGroupsFragment) : Observer<T> {

    override fun onChanged(t: T?) {
        t?.let { event ->
            when (event) {
                is UserGroupSelectedEvent -> CodeConfigGroupsFragment.navigateToGroupCode(fragment, event.group)
            }
        }
    }
}
