/*
 * Wraps the tooltip layout's text view. inflate always inflates detached and then adds the root to
 * the parent itself. The binding's root is therefore the tooltip view, not the parent that an
 * attached inflate would return.
 */
package com.cymeren.kkiosk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Binding of view_tooltip: the tooltip's text. */
public class ViewTooltipBinding extends PlainBinding {
    public final TextView tooltipText;

    public ViewTooltipBinding(View root) {
        super(null, root, 0);
        tooltipText = root.findViewById(R.id.tooltipText);
    }

    public static ViewTooltipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.view_tooltip, parent, false);
        if (attach) parent.addView(root);
        return new ViewTooltipBinding(root);
    }
}
