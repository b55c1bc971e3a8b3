/*
 * Shows a bottom-sheet dialog where the user enters a phone number to share the offer chosen
 * through the navigation arguments. onCreate hands the offer id to RedeemOfferViewModel and
 * requests its content, and onCreateView binds the layout, prefills the phone field and adds
 * number formatting. onViewCreated observes the view model. A shared event starts an activity for
 * result under phoneRequestCode, and its return in onActivityResult pops the back stack to the
 * graph's start destination. A result under otherRequestCode instead passes a number back into
 * updatePhone.
 */
package com.cymeren.kkiosk.screens.share

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cymeren.kkiosk.BaseBindingFragment
import androidx.navigation.fragment.NavHostFragment
import com.cymeren.kkiosk.FragmentShareBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.RedeemOfferViewModel
import com.cymeren.kkiosk.SessionViewModel
import com.cymeren.kkiosk.ShareFragmentArgs
import com.cymeren.kkiosk.ShareTextConsumer
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import java.util.Locale

class ShareFragment : BaseBindingFragment() {
    lateinit var binding: FragmentShareBinding
    /**
     * Resolved on first access; LazyThreadSafetyMode.NONE skips locking, so it must only be read
     * on the main thread, as the lifecycle callbacks here are.
     */
    private val shareViewModel: RedeemOfferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RedeemOfferViewModel>()
    }
    /**
     * Kept as a Lazy object, so the activity-scoped view model is only looked up when its value is
     * first read.
     */
    private val sessionViewModelLazy: Lazy<SessionViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SessionViewModel>()
    }
    private val navArgs by navArgs<ShareFragmentArgs>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request codes come from the view model; a code that matches neither branch is
            // ignored.
            shareViewModel.otherRequestCode -> {
                shareViewModel.intentUtils.handleResult(resultCode, data, onSuccess = { number ->
                    shareViewModel.updatePhone(number)
                })
            }
            shareViewModel.phoneRequestCode -> {
                val navController = NavHostFragment.findNavController(this)
                // With inclusive set to false, every destination above the start destination is
                // removed and the start destination stays on top.
                navController.popBackStack(navController.graph.startDestination, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.ModalBottomSheetDialog)

        // The offer id is set before getContentIfNeeded, so that call already sees the selected
        // offer.
        shareViewModel.selectedOffer = navArgs.offerId
        shareViewModel.getContentIfNeeded()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share, container, false)
        binding.fragment = this
        binding.viewModel = shareViewModel

        // Adjust the bottom sheet behaviour to the sheet's height once the dialog is shown
        dialog?.setOnShowListener { dialog: DialogInterface ->
            val dialog = dialog as BottomSheetDialog
            // The cast throws if the material sheet container is missing or is not a FrameLayout.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val coordinator = bottomSheet.parent as CoordinatorLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // A peek height equal to the sheet's full height makes the sheet open completely
            // rather than partly collapsed.
            behavior.peekHeight = bottomSheet.height
            // Forces a new layout pass so the changed peek height takes effect at once.
            coordinator.parent.requestLayout()
        }
        // Prefill the phone input with the country code
        if (shareViewModel.phone.isEmpty()) {
            // Only an empty phone gets the prefix, so a number already held by the view model
            // survives view recreation.
            val phoneCode = getString(R.string.phone_code)
            shareViewModel.updatePhone(phoneCode)
            binding.phoneInput.setText(phoneCode)
            // Puts the cursor after the prefix; a prefix of length 3 leaves it at index 3.
            binding.phoneInput.setSelection(phoneCode.length)
        }
        // The formatting watcher is added after the prefill, so that setText is not passed through
        // it.
        binding.phoneInput.addTextChangedListener(PhoneNumberFormattingTextWatcher(Locale.getDefault().country))
        // Binding the button lets showShareCode later replace its progress indicator with text.
        bindProgressButton(binding.shareButton)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed.
        shareViewModel.phoneResult.observe(this.viewLifecycleOwner, ShareTextConsumer<Any>(this))
        // Once the server has shared the offer, its text goes out by SMS or another app.
        shareViewModel.shared.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { startActivityForResult(shareViewModel.intentUtils.shareIntent(it), shareViewModel.phoneRequestCode) }
        }
        // A null loading value counts as not loading, so the button stays enabled.
        shareViewModel.loading.observe(viewLifecycleOwner) { binding.shareButton.isEnabled = it != true }
    }

    private fun showShareCode(shareCode: String) {
        // The share code becomes the button's text, and the cancel button and dialog dismissal are
        // enabled again.
        binding.shareButton.hideProgress(shareCode)
        binding.cancelButton.isEnabled = true
        this.isCancelable = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
