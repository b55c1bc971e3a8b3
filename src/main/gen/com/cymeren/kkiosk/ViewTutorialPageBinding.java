/*
 * Shows one tutorial page. The constructor looks up the animation, title and description views,
 * and setPageData fills them from one page's resource ids.
 */
package com.cymeren.kkiosk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.cymeren.kkiosk.data.models.local.TutorialPageData;

/** Binding of view_tutorial_page: one tutorial page's animation, title and description. */
public class ViewTutorialPageBinding extends PlainBinding {
    public final LottieAnimationView animationView;
    public final TextView titleText;
    public final TextView descriptionText;

    public ViewTutorialPageBinding(View root) {
        super(null, root, 0);
        animationView = root.findViewById(R.id.animationView);
        titleText = root.findViewById(R.id.titleText);
        descriptionText = root.findViewById(R.id.descriptionText);
    }

    public static ViewTutorialPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Goes through the data binding library, which picks the binding object for this layout,
        // instead of calling the constructor. attach is passed straight to the inflater.
        return DataBindingUtil.inflate(inflater, R.layout.view_tutorial_page, parent, attach);
    }

    /**
     * The animation id is loaded as a raw Lottie resource and the other two as string resources. A
     * null pageData throws.
     */
    public void setPageData(TutorialPageData pageData) {
        animationView.setAnimation(pageData.getImageResId());
        titleText.setText(pageData.getTitleResId());
        descriptionText.setText(pageData.getDescriptionResId());
    }
}
