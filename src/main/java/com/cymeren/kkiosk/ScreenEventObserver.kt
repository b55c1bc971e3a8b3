package com.cymeren.kkiosk

import android.content.Intent
import androidx.lifecycle.Observer
import com.cymeren.kkiosk.enums.Screen
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.screens.auth.code.VerifyCodeFragment

/**
 * Where the code screen goes once the code is accepted. MAIN: the main shell opens as a new task
 * (nothing of the guest session stays behind it). SHORT_PROFILE: no short-profile screen exists
 * in this app, so the member is synced as for a filled profile and the main shell opens, where the
 * profile screen can be filled in.
 */
class ScreenEventObserver(private val fragment: VerifyCodeFragment) : Observer<ResultEvent<Screen>> {
    override fun onChanged(event: ResultEvent<Screen>?) {
        // A null result, from a null event or from consume(), does nothing.
        when (event?.consume()) {
            Screen.MAIN -> {
                // A detached fragment has no activity; the event is then dropped, already
                // consumed.
                val activity = fragment.activity ?: return
                activity.startActivity(
                    Intent(activity, HostActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                // Finished after the start, so the code screen does not stay behind.
                activity.finish()
            }
            Screen.SHORT_PROFILE -> fragment.viewModel.syncUser()
            null -> Unit
        }
    }
}
