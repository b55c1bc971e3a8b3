/*
 * Shows the "more" screen, with menu rows for profile, settings, free coffee, push settings, FAQ,
 * support, privacy and terms, plus a version label. Row clicks are turned into one shared Rx
 * stream that starts with a ShowEvent and is handed to MoreViewModel. The fragment observes the
 * view model's LiveData outputs to navigate, open an external intent or call the messenger and
 * help center. The session state from MoreViewModel is copied into the activity-shared
 * SessionViewModel, and the fragment renders whatever that shared model holds. A touch listener on
 * the version label counts multi-finger taps and opens the dev menu when the count is reached.
 */
package com.cymeren.kkiosk.screens.more

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.navigation.fragment.findNavController
import com.cymeren.kkiosk.IntercomManager
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.EnabledNotificationStatus
import io.reactivex.Observable
import com.cymeren.kkiosk.ExternalIntentFactory
import com.cymeren.kkiosk.ItemClickedEvent
import com.cymeren.kkiosk.MoreViewModel
import com.cymeren.kkiosk.NotificationStatus
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.SessionViewModel
import com.cymeren.kkiosk.ShowEvent
import com.cymeren.kkiosk.TapGestureState
import com.cymeren.kkiosk.MoreEvent
import com.jakewharton.rxbinding3.view.clicks
import com.cymeren.kkiosk.enums.HelpItem
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment : BaseFragment() {

    /**
     * Scoped to this fragment, while sessionViewModel below is shared with the host activity
     * through Koin's sharedViewModel.
     */
    private val moreViewModel: MoreViewModel by viewModel()
    private val sessionViewModel: SessionViewModel by sharedViewModel()
    /**
     * Supplies the messenger for support and the help center for FAQ.
     */
    private val settingsProvider: IntercomManager by inject()
    private val externalIntentFactory: ExternalIntentFactory by inject()
    /**
     * A field, so its tap count and window survive across onResume calls while the fragment lives.
     */
    private val easterEggDetector: TapGestureState = object : TapGestureState() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_more, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onResume() {
        super.onResume()
        // Five three-finger taps on the version label within the timeout open the dev menu.
        requireView().findViewById<TextView>(R.id.versionTextView).setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A new tap window starts on the first touch, or when more than
                    // multiTapTimeout has passed since the window's first down. Otherwise the
                    // count keeps growing.
                    if (easterEggDetector.downTime == 0L || event.eventTime - easterEggDetector.downTime > TapGestureState.multiTapTimeout) {
                        easterEggDetector.downTime = event.downTime
                        easterEggDetector.isTracking = false
                        easterEggDetector.tapCount = 0
                    }
                    // Returning true claims the gesture so the later pointer and up events reach
                    // this listener.
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // The first lift after a reset only arms tracking. The dev menu can be opened
                    // only on a later up event.
                    if (!easterEggDetector.isTracking) {
                        easterEggDetector.isTracking = true
                        false
                    } else if (easterEggDetector.tapCount.toInt() == 5 && event.eventTime - easterEggDetector.downTime < TapGestureState.multiTapTimeout) {
                        val navController = findNavController()
                        // The guard stops a second navigation if the destination has already
                        // changed.
                        if (navController.currentDestination?.id == R.id.navigationMoreSection) {
                            navController.navigate(R.id.action_moreFragment_to_devMenuFragment, Bundle(), null)
                        }
                        true
                    } else {
                        false
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    // The pointer count still includes the finger being lifted, so a three-finger
                    // tap counts once, when its first finger lifts. The next lift sees two
                    // pointers.
                    if (event.pointerCount == 3) {
                        easterEggDetector.tapCount++
                    }
                    false
                }

                else -> false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row's clicks are mapped to an event that carries the row's view id, so the view
        // model can tell the rows apart.
        val clickEvents = listOf(
            requireView().findViewById<LinearLayout>(R.id.profileContainer).clicks().map { ItemClickedEvent(R.id.profileContainer) },
            requireView().findViewById<LinearLayout>(R.id.settingsContainer).clicks().map { ItemClickedEvent(R.id.settingsContainer) },
            requireView().findViewById<LinearLayout>(R.id.freeCoffeeContainer).clicks().map { ItemClickedEvent(R.id.freeCoffeeContainer) },
            requireView().findViewById<LinearLayout>(R.id.pushSettingsContainer).clicks().map { ItemClickedEvent(R.id.pushSettingsContainer) },
            requireView().findViewById<LinearLayout>(R.id.faqContainer).clicks().map { ItemClickedEvent(R.id.faqContainer) },
            requireView().findViewById<LinearLayout>(R.id.supportContainer).clicks().map { ItemClickedEvent(R.id.supportContainer) },
            requireView().findViewById<LinearLayout>(R.id.privacyContainer).clicks().map { ItemClickedEvent(R.id.privacyContainer) },
            requireView().findViewById<LinearLayout>(R.id.termsOfUseContainer).clicks().map { ItemClickedEvent(R.id.termsOfUseContainer) }
        )
        moreViewModel.bindClicks(
            Observable.merge<MoreEvent>(clickEvents)
                .startWith(ShowEvent)
                .share()
        )
        moreViewModel.profileClick.observe(viewLifecycleOwner, {
            navigateToProfile()
        })
        moreViewModel.settingsClick.observe(viewLifecycleOwner, { navigateToSettings() })
        moreViewModel.freeCoffeeClick.observe(viewLifecycleOwner, { navigateToFreeCoffee() })
        moreViewModel.pushSettingsClick.observe(viewLifecycleOwner, { openExternalIntent() })
        moreViewModel.supportClick.observe(viewLifecycleOwner, { settingsProvider.showMessenger() })
        // Only PRIVACY, TERMS and FAQ act. Any other HelpItem value is ignored.
        moreViewModel.helpItemClick.observe(viewLifecycleOwner, {
            when (it) {
                HelpItem.PRIVACY -> navigateToPrivacy()
                HelpItem.TERMS -> navigateToTerms()
                HelpItem.FAQ -> settingsProvider.showHelpCenter()
                else -> Unit
            }
        })
        // The state that the view model maps from each show is the session state rendered below.
        moreViewModel.sessionState.observe(viewLifecycleOwner, { sessionViewModel.sessionState.value = it })
        // Rendering reads from the shared model, so a state set there by another holder is
        // rendered too.
        sessionViewModel.sessionState.observe(
            viewLifecycleOwner,
            { state -> renderState(state) }
        )
    }

    override fun onBeforeViewDestroy() {
    }

    override fun shouldShowBackButton(): Boolean = false

    /**
     * The action id belongs to the more section, and Navigation throws on an action that is
     * unknown at the current destination. For that reason every navigate below checks the
     * destination first.
     */
    private fun navigateToFreeCoffee() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.navigationMoreSection) {
            navController.navigate(R.id.action_moreFragment_to_freeCoffeeFragment, Bundle(), null)
        }
    }

    /**
     * If the fragment is detached, activity is null and nothing starts.
     */
    private fun openExternalIntent() = activity?.startActivity(externalIntentFactory.createIntent())

    private fun navigateToPrivacy() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.navigationMoreSection) {
            val bundle = Bundle()
            // Kotlin enums are Serializable, so if HelpItem is not Parcelable the second branch
            // stores it. The web view screen receives it under the "helpItem" key.
            if (Parcelable::class.java.isAssignableFrom(HelpItem::class.java)) {
                bundle.putParcelable("helpItem", HelpItem.PRIVACY as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HelpItem::class.java)) {
                bundle.putSerializable("helpItem", HelpItem.PRIVACY)
            }
            navController.navigate(R.id.action_moreFragment_to_webViewFragment, bundle, null)
        }
    }

    private fun navigateToProfile() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.navigationMoreSection) {
            navController.navigate(R.id.action_moreFragment_to_profileFragment, Bundle(), null)
        }
    }

    private fun navigateToSettings() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.navigationMoreSection) {
            navController.navigate(R.id.action_moreFragment_to_settingsFragment, Bundle(), null)
        }
    }

    private fun navigateToTerms() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.navigationMoreSection) {
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(HelpItem::class.java)) {
                bundle.putParcelable("helpItem", HelpItem.TERMS as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HelpItem::class.java)) {
                bundle.putSerializable("helpItem", HelpItem.TERMS)
            }
            navController.navigate(R.id.action_moreFragment_to_webViewFragment, bundle, null)
        }
    }

    private fun renderState(sessionState: NotificationStatus) {
        // The logged-in rows are visible only for EnabledNotificationStatus.
        requireView().findViewById<LinearLayout>(R.id.loggedInContainer).isVisible =
            sessionState is EnabledNotificationStatus
        // For other states the settings divider and row keep whatever visibility they had last.
        when (sessionState) {
            is EnabledNotificationStatus -> {
                requireView().findViewById<View>(R.id.settingsDivider).isVisible =
                    sessionState.settingsEnabled
                requireView().findViewById<LinearLayout>(R.id.settingsContainer).isVisible =
                    sessionState.settingsEnabled
            }
            else -> Unit
        }

        // Push settings and the version text are updated for every state, whatever its type.
        requireView().findViewById<LinearLayout>(R.id.pushSettingsContainer).isVisible =
            sessionState.shouldShowPushSettings()
        requireView().findViewById<TextView>(R.id.versionTextView).text =
            getString(R.string.app_version, sessionState.appVersion())
    }
}
