/*
 * Asks the user to turn on notifications. The layout is inflated with data binding, and each of
 * the two choices reports to NotificationsViewModel first and then closes the fragment with
 * dismiss().
 */
package com.cymeren.kkiosk.screens.notification

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cymeren.kkiosk.BaseBindingFragment
import com.cymeren.kkiosk.EnableNotificationsBinding
import com.cymeren.kkiosk.NotificationsViewModel
import com.cymeren.kkiosk.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnableNotificationsFragment : BaseBindingFragment() {

    private lateinit var binding: EnableNotificationsBinding

    private val viewModel: NotificationsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enable_notifications, container, false)
        // Gives the layout's binding expressions this fragment as their fragment variable.
        binding.fragment = this
        return binding.root
    }

    /** "Turn on": the sheet closes and the system's notification settings of the app open. */
    fun onEnableClick() {
        viewModel.onEnable()
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        )
        // Dismissing comes after startActivity, which still needs the attached context.
        dismiss()
    }

    /** "Not now": the sheet closes. */
    fun onSkipClick() {
        viewModel.onSkip()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
