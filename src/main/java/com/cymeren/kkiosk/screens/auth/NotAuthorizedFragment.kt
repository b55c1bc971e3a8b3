/*
 * Shows the sign-in prompt for a signed-out user as a bottom sheet stretched to full screen
 * height. The binding receives the fragment itself, so the layout can reach the two click
 * handlers. Each handler reports the choice to the view model and then dismisses the sheet. The
 * sign-in handler also opens the main activity through its sign-in intent.
 */
package com.cymeren.kkiosk.screens.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cymeren.kkiosk.BaseBindingFragment
import com.cymeren.kkiosk.NotAuthorizedBinding
import com.cymeren.kkiosk.NotAuthorizedViewModel
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.screens.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotAuthorizedFragment : BaseBindingFragment() {

    private lateinit var binding: NotAuthorizedBinding

    private val viewModel: NotAuthorizedViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_not_authorized, container,false)
        binding.fragment = this

        // Expands dialog to be full height
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            // BottomSheetBehavior.from throws if the view carries no bottom sheet behavior; the
            // design_bottom_sheet container of a BottomSheetDialog has one.
            BottomSheetBehavior.from(bottomSheet).apply {
                bottomSheet.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Reassigning the same params object makes the view lay out again with the
                // MATCH_PARENT height set just above.
                bottomSheet.layoutParams = bottomSheet.layoutParams
                state = BottomSheetBehavior.STATE_EXPANDED
                // With the peek height at the full display height, the collapsed sheet is as tall
                // as the expanded one.
                peekHeight = resources.displayMetrics.heightPixels

            }
        }

        return binding.root
    }

    /** "Sign in": the sheet closes and the phone screen opens. */
    fun onSignInClick() {
        viewModel.onSignIn()
        // requireContext throws once the fragment is detached, so the intent is built before
        // dismiss runs.
        startActivity(MainActivity.signInIntent(requireContext()))
        dismiss()
    }

    /** "Not now": the sheet closes and the guest stays where they were. */
    fun onCloseClick() {
        viewModel.onSkip()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
