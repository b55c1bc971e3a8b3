package com.cymeren.kkiosk;

import android.view.View;

/** A binding's click listener: hands each click to the binding with the id of its source view. */
public final class ClickListenerImpl implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public ClickListenerImpl(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // One listener can serve several views; sourceId tells the clicks apart.
        listener.onCallbackClick(sourceId, view);
    }

    public interface Listener {
        void onCallbackClick(int sourceId, View view);
    }
}
