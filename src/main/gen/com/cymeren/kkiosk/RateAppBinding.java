/*
 * Looks up the rating dialog's rating bar once; the mapper's getLayoutId lets DataBindingUtil.bind
 * reach this class.
 */
package com.cymeren.kkiosk;

import android.view.View;
import android.widget.RatingBar;

/** Binding of dialog_rate_app: the rating bar. */
public class RateAppBinding extends PlainBinding {
    public final RatingBar ratingBar;

    public RateAppBinding(View root) {
        super(null, root, 0);
        ratingBar = root.findViewById(R.id.ratingBar);
    }
}
