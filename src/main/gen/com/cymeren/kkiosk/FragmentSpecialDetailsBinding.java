/*
 * Looks up the special page's root layout and web view once; nothing is bound or observed, and the
 * caller loads the page.
 */
package com.cymeren.kkiosk;

import android.view.View;
import android.webkit.WebView;

/** Binding of fragment_special_details: the page's web view. */
public class FragmentSpecialDetailsBinding extends PlainBinding {
    public final View mainLayout;
    public final WebView webView;

    public FragmentSpecialDetailsBinding(View root) {
        super(null, root, 0);
        mainLayout = root.findViewById(R.id.mainLayout);
        webView = root.findViewById(R.id.webView);
    }
}
