/*
 * Hosts the screen where a user types a one-time code. onCreateView inflates and binds the layout,
 * hooks the resend link and the code input to listener objects that receive this fragment, and
 * passes the navigation argument to the view model. onViewCreated then opens the keyboard and
 * subscribes handlers for loading, general errors, verification errors and screen events. binding
 * is only assigned in onCreateView, so every later step, and requireBinding, relies on that call
 * having run first.
 */
package com.cymeren.kkiosk.screens.auth.code

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cymeren.kkiosk.BaseFragment
import androidx.databinding.DataBindingUtil
import com.cymeren.kkiosk.VerifyCodeViewModel
import com.cymeren.kkiosk.FragmentVerifyCodeBinding
import androidx.navigation.NavArgsLazy
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.ResendCodeClickListener
import com.cymeren.kkiosk.ScreenEventObserver
import com.cymeren.kkiosk.VerifyCodeFragmentArgs
import com.cymeren.kkiosk.VerifyCodeErrorHandler
import com.cymeren.kkiosk.VerifyCodeErrorObserver
import com.cymeren.kkiosk.VerifyCodeListener
import com.cymeren.kkiosk.showKeyboard
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VerifyCodeFragment : BaseFragment() {

    lateinit var binding: FragmentVerifyCodeBinding
    /**
     * Reading this with no fragment arguments throws IllegalStateException instead of yielding a
     * null argument.
     */
    private val navArgs: VerifyCodeFragmentArgs by NavArgsLazy(VerifyCodeFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Not synchronized, so it must first be touched from the main thread; Koin's getViewModel
     * gives an instance scoped to this fragment.
     */
    val viewModel: VerifyCodeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<VerifyCodeViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pans the window instead of resizing it, so the focused code field stays visible above
        // the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_verify_code, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner the LiveData used in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        val text = getString(R.string.verification_resend_code)
        val content = SpannableString(text)
        // The span runs from index 0 to the full length, underlining the whole resend label.
        content.setSpan(UnderlineSpan(), 0, text.length, 0)
        binding.resentSms.text = content
        binding.resentSms.setOnClickListener(ResendCodeClickListener(this))
        binding.codeInputView.setOtpListener(VerifyCodeListener(this))

        // Runs on every view creation, so a recreated view hands the same navigation argument to
        // the view model again.
        viewModel.verifyCodeData = navArgs.loginInitResponse

        return binding.root
    }

    override fun shouldShowBottomNav() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.codeInputView.showKeyboard()
        observeLoading(viewModel)
        viewModel.errorEvents.observe(viewLifecycleOwner, VerifyCodeErrorHandler(this))
        // All three observers use viewLifecycleOwner, so they are removed when the view is
        // destroyed and not stacked on recreation.
        viewModel.verifyErrorEvents.observe(viewLifecycleOwner, VerifyCodeErrorObserver(this))
        viewModel.screenEvent.observe(viewLifecycleOwner, ScreenEventObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBeforeViewDestroy() {
    }

    companion object {
        /** The binding of a fragment whose view exists. */
        @JvmStatic
        fun requireBinding(fragment: VerifyCodeFragment): FragmentVerifyCodeBinding = fragment.binding
    }
}
