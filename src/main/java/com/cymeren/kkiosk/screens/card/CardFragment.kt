/*
 * Shows the member card screen: a pull-to-refresh list of content sections fed by CardViewModel,
 * and a QR button with a tooltip the view model can trigger. onCreateView inflates and binds the
 * layout. onViewCreated wires the refresh control, list, button and observers, starts the first
 * load with the spinner already showing, and leaves for the not-authorized screen when the shared
 * session is not authorized. Brightness is forced to full in onResume and handed back to the
 * user's setting in onPause, so the override lasts only while the screen is resumed.
 */
package com.cymeren.kkiosk.screens.card

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.CardDataObserver
import com.cymeren.kkiosk.CardErrorObserver
import com.cymeren.kkiosk.CardLoadingObserver
import com.cymeren.kkiosk.CardQrClickListener
import com.cymeren.kkiosk.CardRefreshListener
import com.cymeren.kkiosk.CardSectionListener
import com.cymeren.kkiosk.CardViewModel
import com.cymeren.kkiosk.ContentAdapter
import androidx.databinding.DataBindingUtil
import com.cymeren.kkiosk.FragmentCardBinding
import androidx.navigation.fragment.NavHostFragment
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.RawResourcePreloader
import com.cymeren.kkiosk.SessionViewModel
import com.cymeren.kkiosk.isFragmentAlive
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CardFragment : BaseFragment() {

    val viewModel: CardViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CardViewModel>()
    }
    /**
     * Shared with the activity through Koin, so auth state comes from the same session instance
     * other screens see.
     */
    private val sessionViewModel: SessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SessionViewModel>()
    }
    lateinit var contentSectionAdapter: ContentAdapter
    lateinit var binding: FragmentCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card, container, false)
        // Exposes the fragment to the layout so bindings can call its members.
        binding.fragment = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onPause() {
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the user's preference before the
        // fragment stops being visible.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener(CardRefreshListener(this))
        contentSectionAdapter = ContentAdapter(CardSectionListener(this))
        // With no item animator, refreshed sections swap in place without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = contentSectionAdapter
        viewModel.offers.observe(viewLifecycleOwner, CardDataObserver(this))
        viewModel.dataLoaded.observe(viewLifecycleOwner, CardLoadingObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, CardErrorObserver(this))
        binding.qrButton.setOnClickListener(CardQrClickListener(this))
        context?.let {
            RawResourcePreloader.preload(it, R.raw.tutorial_image1)
        }
        // Set before loadData so the spinner is already showing during the first load, as if the
        // user had pulled to refresh.
        binding.swipeRefreshLayout.isRefreshing = true
        viewModel.loadData()
        viewModel.showToolTip {
            // The callback reaches binding and viewLifecycleOwner, so it stops if it arrives after
            // the fragment is gone.
            if (!isFragmentAlive) return@showToolTip
            // The shown flag is saved before the tooltip is displayed.
            viewModel.tooltipPrefs.setTooltipShown(true)
            binding.qrTooltip.apply {
                lifecycleOwner = viewLifecycleOwner
                tooltipGravity = Gravity.END
                setText(getString(R.string.member_card__qr_code_tooltip))
                showNearAnchor(binding.qrCodeView)
            }
        }

        // When not authorized and the card section is the current destination, navigate to not authorized
        if (!sessionViewModel.authState.isAuthorized()) {
            val bundle = Bundle()
            val navController = NavHostFragment.findNavController(this)
            // Navigates only while the card section is current; an action that is not valid from
            // the current destination makes the Navigation library throw.
            if (navController.currentDestination?.id ==  R.id.navigationCardSection) {
                navController.navigate(R.id.action_card_to_notAuthorized, bundle, null)
            }
        }
    }

    override fun shouldShowBackButton() = false

    override fun onBeforeViewDestroy() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun requireBinding(fragment: CardFragment) = fragment.binding
    }

    private fun setScreenBrightness(brightness: Float) {
        //Set the brightness of this window
        val layout = requireActivity().window.attributes
        layout.screenBrightness = brightness
        // Changing the attributes object is not enough on its own; assigning it back to the window
        // applies the new brightness.
        requireActivity().window.attributes = layout
    }
}
