/*
 * Shows a developer menu whose buttons deliberately crash the app, go back, or log out. The logout
 * button is shown only if the view model's logged-in state was true when the view was created. On
 * successful logout the fragment runs onBeforeViewDestroy, posts a LogoutEvent on the default
 * EventBus, starts MainActivity and then finishes the current activity.
 */
package com.cymeren.kkiosk.screens.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.DevMenuViewModel
import org.greenrobot.eventbus.EventBus
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.data.models.LogoutEvent
import com.cymeren.kkiosk.screens.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class DevMenuFragment : BaseFragment() {

    private val viewModel: DevMenuViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_dev_menu, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state is read only once here, so a later change in loggedInState does not update the
        // button's visibility.
        requireView().findViewById<TextView>(R.id.logoutButton).isVisible = viewModel.loggedInState.value
        requireView().findViewById<TextView>(R.id.forceCrashButton).setOnClickListener {
            // The exception is thrown from the click listener and is not caught here, so it ends
            // the app.
            throw RuntimeException(
                "forced crash"
            )
        }

        requireView().findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<TextView>(R.id.logoutButton).setOnClickListener {
            viewModel.logout(onSuccess = {
                onBeforeViewDestroy()
                EventBus.getDefault().post(LogoutEvent())
                activity?.let { safeActivity ->
                    startActivityForResult(
                        Intent(safeActivity, MainActivity::class.java),
                        -1,
                        null
                    )
                }
                activity?.finish()
            })
        }
    }
}
