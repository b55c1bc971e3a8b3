/*
 * Notification style that turns its list of lines into a platform Notification.InboxStyle on a
 * CompatBuilder's builder.
 */
package com.cymeren.kkiosk;

import android.app.Notification;

import java.util.ArrayList;

public class InboxStyleBuilder extends NotificationStyle {
    public ArrayList<CharSequence> lines = new ArrayList<>();

    public InboxStyleBuilder() {
    }

    @Override
    public void apply(NotificationBuilder builder) {
        // The builder must be a CompatBuilder, or the cast throws ClassCastException. Creating the
        // style with the platform builder attaches it there, which is why nothing is returned.
        Notification.InboxStyle style = new Notification.InboxStyle(((CompatBuilder)builder).builder)
            .setBigContentTitle(this.bigContentTitle);
        if(this.summaryTextSet) {
            style.setSummaryText(this.summaryText);
        }

        // Lines are added in the order they appear in the list.
        for (CharSequence line : this.lines) {
            style.addLine(line);
        }

    }
}
