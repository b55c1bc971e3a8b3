/*
 * Binds one activated offer row: setContent shows the content's additionalInfo1 as the title and
 * passes the description view and the whole content to OfferViewsKt.setDescription. inflate builds
 * the row directly.
 */
package com.cymeren.kkiosk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cymeren.kkiosk.data.models.local.Content;

/** Binding of list_item_card_content: one activated offer on the member card, its title and text. */
public class ListItemCardContentBinding extends PlainBinding {
    public final CardView card;
    public final TextView titleText;
    public final TextView descriptionText;
    private Content content;

    public ListItemCardContentBinding(View root) {
        super(null, root, 0);
        // The root must be a CardView; with attach true, inflate returns the parent, which then
        // has to be one.
        card = (CardView) root;
        titleText = root.findViewById(R.id.titleText);
        descriptionText = root.findViewById(R.id.descriptionText);
    }

    public static ListItemCardContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ListItemCardContentBinding(inflater.inflate(R.layout.list_item_card_content, parent, attach));
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
        titleText.setText(content == null ? null : content.getAdditionalInfo1());
        // A null content clears both texts, so a reused row shows nothing from an earlier offer.
        if (content == null) {
            descriptionText.setText(null);
        } else {
            OfferViewsKt.setDescription(descriptionText, content);
        }
    }
}
