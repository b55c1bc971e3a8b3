/*
 * Shows a confirmation screen for a redeemed reward, binding the reward name taken from the
 * navigation arguments into the layout.
 */
package com.cymeren.kkiosk.screens.rewards.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.cymeren.kkiosk.BaseBindingFragment
import androidx.databinding.DataBindingUtil
import com.cymeren.kkiosk.FragmentRedeemedRewardBinding
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.RedeemedRewardFragmentArgs

class RedeemedRewardFragment : BaseBindingFragment() {

    private val args: RedeemedRewardFragmentArgs by navArgs()

    private lateinit var binding: FragmentRedeemedRewardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_redeemed_reward, container, false)
        // The lifecycle owner is the fragment rather than viewLifecycleOwner, so LiveData in the
        // layout follows the fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.rewardName = args.rewardName
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
