/*
 * Fills the member card screen from CardViewModel: the name and barcode from memberCard, the
 * balance from point, and whether the offers list or its empty text shows from hasOffers. Only
 * setViewModel starts a pass; setViewState, setFragment and setSelectedIndex just store their
 * values. Each pass registers hasOffers as field 0, so a change to it posts another pass to the
 * list's queue, while memberCard and point are read once per pass.
 */
package com.cymeren.kkiosk;

import android.view.View;
import android.widget.TextView;

import com.cymeren.kkiosk.data.models.Point;
import com.cymeren.kkiosk.screens.card.CardFragment;

/**
 * Binding of fragment_card: the member's name, the barcode image and the points from the view
 * model; the activated offers' list shows when the view model has offers, else the empty text.
 */
public class FragmentCardBindingImpl extends FragmentCardBinding {
    public final TextView pointsText;
    public final TextView noOffersText;
    /**
     * The barcode URL last handed to loadImage, so a pass with an unchanged URL does not load the
     * image again.
     */
    private String shownBarcodeUrl;

    public FragmentCardBindingImpl(View root) {
        super(null, root, 1, root.findViewById(R.id.mainLayout), root.findViewById(R.id.qrButton),
                root.findViewById(R.id.qrCodeView), root.findViewById(R.id.leftContainer),
                root.findViewById(R.id.scroll), root.findViewById(R.id.rightContainer),
                root.findViewById(R.id.card), root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.swipeRefreshLayout), root.findViewById(R.id.qrTooltip),
                root.findViewById(R.id.title));
        pointsText = root.findViewById(R.id.pointsText);
        noOffersText = root.findViewById(R.id.noOffersText);
    }

    @Override
    public void setViewModel(CardViewModel viewModel) {
        mViewModel = viewModel;
        executeBindings();
    }

    @Override
    public void setViewState(MemberCard viewState) {
        mViewState = viewState;
    }

    @Override
    public void setFragment(CardFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void setSelectedIndex(Integer selectedIndex) {
        mSelectedIndex = selectedIndex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        recyclerView.post(this::executeBindings);
        return false;
    }

    @Override
    protected void executeBindings() {
        CardViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // updateRegistration does nothing when the same observable already sits in slot 0, so
        // repeating it on every pass only matters if the view model returns a different object.
        updateRegistration(0, viewModel.getHasOffers());
        MemberCard card = viewModel.getMemberCard().getValue();
        if (card != null) {
            // The shown card also becomes the view state, replacing any value given to
            // setViewState.
            mViewState = card;
            title.setText(card.getName());
            // A null URL leaves the earlier image in place. Passes with "a.png" then "a.png" load
            // once; "a.png" then "b.png" load twice.
            if (card.getBarcodeUrl() != null && !card.getBarcodeUrl().equals(shownBarcodeUrl)) {
                shownBarcodeUrl = card.getBarcodeUrl();
                OfferViewsKt.loadImage(qrCodeView, shownBarcodeUrl);
            }
        }
        Point point = viewModel.getPoint().getValue();
        // Without a point value the text is hidden; its old text stays set but unseen.
        pointsText.setVisibility(point == null ? View.GONE : View.VISIBLE);
        if (point != null) {
            // The balance is the quantity for the card_point_amount plural resource, so 1 and 5
            // can pick different wording.
            TextViewExtensionsKt.setPluralText(pointsText, R.plurals.card_point_amount, point.getPointsBalance());
        }
        // safeUnbox turns a null Boolean into false, so an unset hasOffers hides the list and
        // shows the empty text.
        boolean hasOffers = safeUnbox(viewModel.getHasOffers().get());
        recyclerView.setVisibility(hasOffers ? View.VISIBLE : View.GONE);
        noOffersText.setVisibility(hasOffers ? View.GONE : View.VISIBLE);
    }
}
