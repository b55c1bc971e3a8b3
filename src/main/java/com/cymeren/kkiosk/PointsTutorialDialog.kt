/*
 * Shows a dialog that plays a tutorial animation and closes on its close button. onCreateView
 * inflates the layout, then onViewCreated finds the animation and button views in it and wires
 * them up.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView

/** How points work: the card's tutorial animation and text, opened from the card's points button. */
class PointsTutorialDialog : DialogFragment() {

    /**
     * The layout is inflated without attaching it to container, because the fragment attaches the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_points_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LottieAnimationView>(R.id.animationView).setAnimation(R.raw.tutorial_image1)
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
    }
}
