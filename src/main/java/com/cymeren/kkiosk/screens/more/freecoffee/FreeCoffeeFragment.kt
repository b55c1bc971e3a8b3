/*
 * Drives the invite screen. The share button validates the number, then disables itself with a
 * sending label and asks the view model to invite, passing handlers that restore the label. The
 * view model's share event then opens a share intent. The contact button starts a pick under the
 * view model's request code, and the matching result writes the picked number into the view model.
 * The companion's static helpers give outside handlers the binding and the button reset.
 */
package com.cymeren.kkiosk.screens.more.freecoffee

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.FragmentFreeCoffeeBinding
import com.cymeren.kkiosk.FreeCoffeeHideKeyboardAction
import com.cymeren.kkiosk.InviteExistsErrorHandler
import com.cymeren.kkiosk.InviteFriendViewModel
import com.cymeren.kkiosk.PhoneFocusListener
import com.cymeren.kkiosk.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Invite a friend for a free coffee: the friend's number, typed or picked from the contacts, is
 * checked and recorded by the server, and its SMS text is shared.
 */
class FreeCoffeeFragment : BaseFragment() {

    lateinit var binding: FragmentFreeCoffeeBinding

    private val viewModel: InviteFriendViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_free_coffee, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.invite_friend_title))
        binding.phoneEdt.onFocusChangeListener = PhoneFocusListener(this)
        binding.contactButton.setOnClickListener {
            startActivityForResult(viewModel.intentUtils.createContactPickIntent(), viewModel.requestCode)
        }
        binding.shareButton.setOnClickListener { invite() }
        // Only content that is not yet handled starts the share intent, so an event observed again
        // does not reopen the share sheet.
        viewModel.shareEvent.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { startActivity(viewModel.intentUtils.createShareIntent(it)) }
        })
    }

    private fun invite() {
        FreeCoffeeHideKeyboardAction(this).invoke()
        // An invalid number stops here with an error on the field, and no request is sent.
        if (!viewModel.phoneValidationUtils.isValid(viewModel.phoneNumber)) {
            binding.phoneEdt.error = getString(R.string.invite_friend_invalid_phone)
            return
        }
        // Read before the button switches to its sending text, so both the success callback and
        // the error handler can put the original label back.
        val label = binding.shareButton.text.toString()
        binding.shareButton.isEnabled = false
        binding.shareButton.setText(R.string.invite_friend_sending)
        viewModel.inviteFriend({ setShareButtonText(this, label) }, InviteExistsErrorHandler(this, label))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the contact pick's request code is handled here; any other result goes to the base
        // class.
        if (requestCode == viewModel.requestCode) {
            viewModel.intentUtils.handleContactResult(resultCode, data) { viewModel.phoneNumber = it }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /** Gives the share button back its label after an invitation. */
        @JvmStatic
        fun setShareButtonText(fragment: FreeCoffeeFragment, text: String) {
            fragment.binding.shareButton.text = text
            fragment.binding.shareButton.isEnabled = true
        }

        @JvmStatic
        fun getBindingOf(fragment: FreeCoffeeFragment): FragmentFreeCoffeeBinding = fragment.binding
    }
}
