/*
 * Edits the member's profile through a ProfileData copy built from the view model's state. Text,
 * radio and date picker listeners write into that copy, and save sends it as a SaveProfileEvent.
 * Validation results arrive as an InvalidProfileDataException whose resource ids set the
 * ProfileDataErrors fields, and callbacks on those fields show or hide each error text. Until a
 * profile has arrived, profileData is null, so edits, the date picker and save do nothing. Any
 * emission of saved navigates up.
 */
package com.cymeren.kkiosk.screens.profile

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.navigation.fragment.findNavController
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.DatePickerDialogHelper
import com.cymeren.kkiosk.Gender
import com.cymeren.kkiosk.ProfileState
import com.cymeren.kkiosk.ProfileViewModel2
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.SaveProfileEvent
import com.cymeren.kkiosk.data.models.local.ProfileData
import com.cymeren.kkiosk.data.models.local.ProfileDataErrors
import com.cymeren.kkiosk.data.models.remote.auth.Profile
import com.cymeren.kkiosk.hideKeyboard
import com.cymeren.kkiosk.screens.profile.exceptions.InvalidProfileDataException
import com.cymeren.kkiosk.showMessage
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The member's profile: loads it, edits the names, birth date (date picker) and gender, shows the
 * validation messages and saves it to the profile API; a saved profile goes back to More.
 */
class ProfileFragment : BaseFragment() {

    private val viewModel: ProfileViewModel2 by viewModel()

    private val errors = ProfileDataErrors()

    /**
     * Replaced on every profile emission, so the listeners always write into the latest copy.
     */
    private var profileData: ProfileData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLoading(viewModel)
        bindError(errors.firstNameErrorRes, view.findViewById(R.id.firstNameErrorTextView))
        bindError(errors.lastNameErrorRes, view.findViewById(R.id.lastNameErrorTextView))
        bindError(errors.dobErrorRes, view.findViewById(R.id.birthDateErrorTextView))
        // Gender has a valid flag rather than a message resource: its fixed error text shows
        // whenever the flag is false.
        errors.genderValid.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                view.findViewById<TextView>(R.id.genderErrorTextView).isVisible = !errors.genderValid.get()
            }
        })

        viewModel.profile.observe(viewLifecycleOwner) { show(it) }
        viewModel.validationErrors.observe(viewLifecycleOwner) { showErrors(it!!) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { view.showMessage(it) }
        viewModel.saved.observe(viewLifecycleOwner) { findNavController().navigateUp() }

        view.findViewById<EditText>(R.id.firstNameEditText).doAfterTextChanged { profileData?.firstName = it.toString() }
        view.findViewById<EditText>(R.id.lastNameEditText).doAfterTextChanged { profileData?.lastName = it.toString() }
        // Checking male sets male true and female false, and the reverse for female; a cleared
        // group (no checked id) sets both false.
        view.findViewById<RadioGroup>(R.id.genderRadioGroup).setOnCheckedChangeListener { _, checkedId ->
            profileData?.genderData?.apply {
                male = checkedId == R.id.maleRadioButton
                female = checkedId == R.id.femaleRadioButton
            }
        }
        view.findViewById<View>(R.id.birthDateTextView).setOnClickListener {
            profileData?.let { data ->
                DatePickerDialogHelper().showDatePicker(activity, data.dob) { data.dob = it }
            }
        }
        view.findViewById<View>(R.id.saveButton).setOnClickListener {
            view.hideKeyboard()
            // All ids 0 mark every field valid, hiding earlier errors before the new save is
            // validated.
            showErrors(InvalidProfileDataException(0, 0, 0, 0))
            profileData?.let { data ->
                viewModel.saveProfile(SaveProfileEvent(data.genderData.toGender(), data.firstName, data.lastName, data.dob))
            }
        }
        // Runs after every observer and listener is attached, so the first emission fills a form
        // that is ready.
        viewModel.loadProfile()
    }

    private fun show(state: ProfileState) {
        val data = ProfileData(
            Profile(
                firstName = state.firstName,
                lastName = state.lastName,
                birthDay = state.day,
                birthMonth = state.month,
                birthYear = state.year,
                gender = if (state.gender == Gender.FEMALE) "f" else "m"
            )
        )
        // Assigned before the fields are filled, so the text watchers fired by setText write into
        // this new copy, not the previous one.
        profileData = data
        val view = requireView()
        view.findViewById<TextView>(R.id.phoneTextView).text = state.phone
        view.findViewById<EditText>(R.id.firstNameEditText).setText(data.firstName)
        view.findViewById<EditText>(R.id.lastNameEditText).setText(data.lastName)
        // Any state gender other than FEMALE was passed as "m" above, so it shows as male.
        view.findViewById<RadioGroup>(R.id.genderRadioGroup)
            .check(if (data.genderData.female) R.id.femaleRadioButton else R.id.maleRadioButton)
        showBirthDate(data)
        // The birth date follows the model's dob (property 7) when the picker sets it.
        data.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // Every other property change is ignored; each profile shown registers this callback
            // on its own new data object.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (propertyId == DOB_PROPERTY) showBirthDate(data)
            }
        })
    }

    private fun showBirthDate(data: ProfileData) {
        // A dob of 0 means unset and shows empty; any other value is formatted as epoch
        // milliseconds in the device's date format.
        requireView().findViewById<TextView>(R.id.birthDateTextView).text =
            if (data.dob == 0L) "" else DateFormat.getDateFormat(requireContext()).format(data.dob)
    }

    private fun showErrors(error: InvalidProfileDataException) {
        // A resource id of 0 means no error, so each field is valid exactly when its id is 0.
        errors.setFirstNameValid(error.firstNameErrorResId == 0)
        errors.setLastNameValid(error.lastNameErrorResId == 0)
        errors.setDobValid(error.birthdayErrorResId == 0)
        errors.setGenderValid(error.genderErrorResId == 0)
    }

    /** Shows the field's message while its resource is set (0 = valid). */
    private fun bindError(field: ObservableField<Int>, textView: TextView) {
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null value counts as 0 and hides the text; any other id shows that string.
                val res = field.get() ?: 0
                textView.isVisible = res != 0
                if (res != 0) textView.setText(res)
            }
        })
    }

    override fun shouldShowBottomNav() = false

    private companion object {
        /**
         * Compared with the property id reported to the data's callback in show.
         */
        const val DOB_PROPERTY = 7
    }
}
