/*
 * Phone-number sign-in screen: it prefills a country code, forces the keyboard open on the phone
 * field, formats typing as a phone number, and makes the privacy and terms phrases inside a legal
 * sentence clickable. Data binding gives the layout this fragment and the login view model.
 * LiveData from the view model for phone validity, code verification, errors and loading is handed
 * to observer classes built with this fragment. The companion offers static entry points that take
 * a fragment: reading its binding, opening the terms or privacy page, and showing a registration
 * error dialog.
 */
package com.cymeren.kkiosk.screens.auth.authorization

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.cymeren.kkiosk.AuthorizationBinding
import com.cymeren.kkiosk.AuthorizationErrorObserver
import com.cymeren.kkiosk.AuthorizationLinkHandler
import com.cymeren.kkiosk.BaseFragment
import androidx.navigation.fragment.NavHostFragment
import com.cymeren.kkiosk.LinkSpan
import com.cymeren.kkiosk.LoginViewModel
import com.cymeren.kkiosk.PhoneValidationObserver
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.VerifyCodeObserver
import com.cymeren.kkiosk.ViewUtils
import com.cymeren.kkiosk.enums.HelpItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.util.Locale

class AuthorizationFragment : BaseFragment() {

    private val viewModel: LoginViewModel by viewModel()

    /**
     * Set in onCreateView; reading it earlier, including through getBinding or onContentReady,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AuthorizationBinding

    /**
     * The host activity calls this before navigating up, so the keyboard forced open on the phone
     * field is hidden first.
     */
    override fun onContentReady() {
        ViewUtils.hideKeyboard(binding.root)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode shifts the window rather than resizing it when the keyboard appears.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_authorization, container, false)
        binding.apply {
            // Binding to the view lifecycle stops bound LiveData updates when the view is
            // destroyed, even if the fragment lives on.
            lifecycleOwner = this@AuthorizationFragment.viewLifecycleOwner
            fragment = this@AuthorizationFragment
            viewModel = this@AuthorizationFragment.viewModel
        }

        showCloseIcon()

        // Only an empty number is seeded with the default code, so a value the view model already
        // holds is left as it is.
        if (viewModel.phoneNumber.isEmpty()) {
            val defaultCountryCode = getString(R.string.phone_code)
            viewModel.phoneNumber = defaultCountryCode
            binding.phoneEdt.setText(defaultCountryCode)
            // The caret goes after the code, so a three-character code puts it at index 3 and
            // typing continues the number.
            binding.phoneEdt.setSelection(defaultCountryCode.count())
        }

        // Request focus on the edit text with the virtual keyboard open
        if (binding.phoneEdt.requestFocus()) {
            (binding.phoneEdt.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
        // Formatting follows the device locale's country, not the prefilled code.
        binding.phoneEdt.addTextChangedListener(PhoneNumberFormattingTextWatcher(Locale.getDefault().country))

        context?.let {
            val privacyPolicyLink = it.getString(R.string.authorization_privacy_policy)
            val termsLink = it.getString(R.string.authorization_terms)
            // Both phrases are substituted into the placeholder, so each appears verbatim in the
            // full text and indexOf can find it.
            val termsAndPrivacy =
                it.getString(R.string.authorization_terms_placehoder, privacyPolicyLink, termsLink)
            binding.termsTxt.apply {
                val links = listOf(privacyPolicyLink, termsLink)
                val linkHandler = AuthorizationLinkHandler(privacyPolicyLink, termsLink, this@AuthorizationFragment)
                val builder = SpannableStringBuilder()
                builder.append(termsAndPrivacy).append(" ")
                // Make each link text found in the full text clickable
                for (link in links) {
                    // Builder offsets match the text's offsets because the builder starts with it.
                    // Only the first occurrence is linked, and a phrase that is absent (index -1)
                    // gets no span. For example, with "Read Privacy and Terms", "Terms" spans 17
                    // to 22.
                    termsAndPrivacy.indexOf(link).takeIf { index -> index >= 0 }?.let { start ->
                        builder.setSpan(
                            LinkSpan(linkHandler, link),
                            start,
                            start + link.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // LinkMovementMethod routes touches on the text to its clickable spans; without
                // it, the links would not respond.
                text = SpannedString(builder)
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer receives this fragment and is tied to the view lifecycle, so it never sees
        // a destroyed view.
        viewModel.phoneValid.observe(viewLifecycleOwner, PhoneValidationObserver(this))
        viewModel.verifyCodeResult.observe(viewLifecycleOwner, VerifyCodeObserver(this))

        viewModel.requestError.observe(viewLifecycleOwner, AuthorizationErrorObserver(AuthorizationErrorObserver.REQUEST_ERROR, this))
        viewModel.phoneError.observe(viewLifecycleOwner, AuthorizationErrorObserver(AuthorizationErrorObserver.PHONE_ERROR, this))

        observeLoading(viewModel)
    }

    override fun onBeforeViewDestroy() {}

    override fun shouldShowBottomNav(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun getBinding(fragment: AuthorizationFragment): AuthorizationBinding {
            return fragment.binding
        }

        @JvmStatic
        fun openTerms(fragment: AuthorizationFragment) {
            val navController = NavHostFragment.findNavController(fragment)
            // Navigation only proceeds from authorizationFragment, so a second tap after leaving
            // it does not fire an action the new destination lacks, which would throw.
            navController.currentDestination?.id?.let { id ->
                if (id == R.id.authorizationFragment) {
                    val bundle = Bundle().also {
                        // The help item goes under "helpItem" as a Parcelable if HelpItem is one,
                        // otherwise as a Serializable. If it is neither, the bundle stays empty.
                        if (Parcelable::class.java.isAssignableFrom(HelpItem::class.java)) {
                            it.putParcelable("helpItem", HelpItem.TERMS as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(HelpItem::class.java)) {
                            it.putSerializable("helpItem", HelpItem.TERMS)
                        }
                    }
                    // Terms and privacy share this action and destination; only the help item
                    // differs.
                    navController.navigate(R.id.action_registrationFragment_to_webViewFragment2, bundle)
                }
            }
        }

        @JvmStatic
        fun openPrivacyPolicy(fragment: AuthorizationFragment) {
            val navController = NavHostFragment.findNavController(fragment)
            navController.currentDestination?.id?.let { id ->
                if (id == R.id.authorizationFragment) {
                    val bundle = Bundle().also {
                        if (Parcelable::class.java.isAssignableFrom(HelpItem::class.java)) {
                            it.putParcelable("helpItem", HelpItem.PRIVACY as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(HelpItem::class.java)) {
                            it.putSerializable("helpItem", HelpItem.PRIVACY)
                        }
                    }
                    navController.navigate(R.id.action_registrationFragment_to_webViewFragment2, bundle)
                }
            }
        }

        @JvmStatic
        fun showRegisterError(fragment: AuthorizationFragment, message: String) {
            // A detached fragment has no context, so no dialog is shown.
            fragment.context?.run {
                MaterialDialog(this).apply {
                    message(
                        text = fragment.getString(R.string.register_failed_24herror, message)
                    )
                    // The OK button only closes the dialog; no callback is attached.
                    positiveButton(android.R.string.ok)
                }.show()
            }
        }
    }
}
