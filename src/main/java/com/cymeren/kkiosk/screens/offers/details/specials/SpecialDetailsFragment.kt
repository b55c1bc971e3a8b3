/*
 * Shows an offer's page. The view model, loaded with the offerId argument, publishes the page
 * content: its title goes to the toolbar, and its URL fills the web view, or its title and
 * description when there is no URL. Errors from the view model appear as a message on the main
 * layout. With no offerId, nothing is loaded and the page stays empty.
 */
package com.cymeren.kkiosk.screens.offers.details.specials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.FragmentSpecialDetailsBinding
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.SpecialDetailsFragmentArgs
import com.cymeren.kkiosk.SpecialDetailsViewModel
import com.cymeren.kkiosk.SpecialDetailsWebViewClient
import com.cymeren.kkiosk.show
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The page of a linked offer (or of the special itself when it links to none), in a web view: the
 * offer's own page when it has one, else its title and description.
 */
class SpecialDetailsFragment : BaseFragment() {

    lateinit var binding: FragmentSpecialDetailsBinding
    private val args by navArgs<SpecialDetailsFragmentArgs>()
    private val viewModel: SpecialDetailsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is built around a plainly inflated layout rather than through data binding's
        // inflate.
        binding = FragmentSpecialDetailsBinding(inflater.inflate(R.layout.fragment_special_details, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.webViewClient = SpecialDetailsWebViewClient(this)
        viewModel.page.observe(viewLifecycleOwner) { content ->
            setToolbarTitle(content.additionalInfo1.orEmpty())
            val url = content.url
            if (!url.isNullOrEmpty()) {
                binding.webView.loadUrl(url)
            } else {
                // For example, title "Coffee" with a null description gives
                // <h2>Coffee</h2><p></p>; a null part becomes empty text.
                val html = "<h2>${content.additionalInfo1.orEmpty()}</h2><p>${content.description.orEmpty()}</p>"
                binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { binding.mainLayout.show(it, R.color.colorAccent) }
        args.offerId?.let { viewModel.load(it) }
    }

    /**
     * Toggles the toolbar's progress bar for any caller holding this fragment.
     */
    fun setLoading(loading: Boolean) = setProgressVisible(loading)
}
