/*
 * Serves as an androidx Observer for an OffersFragment held as an untyped target, with one class
 * covering both the fragment's offers-state stream and its one-off event stream. The branch is
 * chosen by the kind fixed at construction. State updates drive tab selection, the empty
 * placeholder versus the list, and the adapter's contents. Events are dispatched by type to
 * fragment helpers, the navigator, or the refresh and snackbar views. In both branches target must
 * be an OffersFragment and the value must match the branch's type, or a cast throws
 * ClassCastException; null values are ignored.
 */
package com.cymeren.kkiosk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.cymeren.kkiosk.data.models.local.Content;
import com.cymeren.kkiosk.screens.offers.OffersFragment;

import java.util.List;

public final class OffersObserver<T> implements Observer<T> {
    // 0 renders the offers UI state, 1 handles one-off offers events
    public final int kind;
    public final Object target;

    public OffersObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(T obj) {
        TabLayout.Tab tabAt;
        switch (this.kind) {
            case 0:
                // Only SuccessOffersState is rendered; null and every other state type fall
                // through with no view change.
                if (obj != null) {
                    OffersUiState state = (OffersUiState) obj;
                    if (state instanceof SuccessOffersState) {
                        TabLayout tabs = (TabLayout) ((OffersFragment) this.target).findCachedViewById(R.id.tabs);
                        int selectedTabPosition = tabs.getSelectedTabPosition();
                        SuccessOffersState content = (SuccessOffersState) state;
                        // Selects a tab only when it differs from the one shown. getTabAt returns
                        // null for an index outside the tab range, and that case is skipped.
                        if (selectedTabPosition != content.getTab().getIndex()) {
                            tabAt = ((TabLayout) ((OffersFragment) this.target).findCachedViewById(R.id.tabs)).getTabAt(content.getTab().getIndex());
                            if (tabAt != null) {
                                tabAt.select();
                            }
                        }
                        List<Content> items = content.getOffers();
                        View noItemsLayout = ((OffersFragment) this.target).findCachedViewById(R.id.noItemsLayout);
                        // An empty list shows the placeholder and hides the list, and any items
                        // reverse that, so exactly one of the two is visible.
                        noItemsLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        View recyclerView = ((OffersFragment) this.target).findCachedViewById(R.id.recyclerView);
                        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
                        OffersListAdapter adapter = ((OffersFragment) this.target).getAdapter();
                        adapter.setLikeEnabled(content.isLoggedIn());
                        // The adapter's own list is refilled in place, clear then addAll, and
                        // notifyDataSetChanged redraws every row. Liking is enabled only when the
                        // state reports a logged-in user.
                        adapter.getItems().clear();
                        adapter.getItems().addAll(items);
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            case 1:
                if (obj != null) {
                    OffersEvent event = (OffersEvent) obj;
                    // Event types are tested in this order, and an event of any type not listed is
                    // dropped without effect.
                    if (event instanceof OpenOfferEvent) {
                        OffersFragment.openOffer((OffersFragment) this.target, ((OpenOfferEvent) event).offer);
                    } else if (event instanceof OfferActionEvent) {
                        OffersFragment.handleOfferAction((OffersFragment) this.target, ((OfferActionEvent) event).action);
                    } else if (event instanceof NavigateEvent) {
                        // Navigate and deep-link events take the same path, passing their
                        // destination to the fragment's navigator.
                        OffersFragment.getNavigator((OffersFragment) this.target).navigate(((NavigateEvent) event).destination);
                    } else if (event instanceof DeepLinkEvent) {
                        OffersFragment.getNavigator((OffersFragment) this.target).navigate(((DeepLinkEvent) event).destination);
                    } else if (event instanceof ShowLoadingEvent) {
                        SwipeRefreshLayout layout = (SwipeRefreshLayout) ((OffersFragment) this.target).findCachedViewById(R.id.swipeRefreshLayout);
                        layout.setRefreshing(true);
                    } else if (event instanceof HideLoadingEvent) {
                        SwipeRefreshLayout layout = (SwipeRefreshLayout) ((OffersFragment) this.target).findCachedViewById(R.id.swipeRefreshLayout);
                        layout.setRefreshing(false);
                    } else if (event instanceof ReloadOffersEvent) {
                        OffersFragment.reloadOffers((OffersFragment) this.target);
                    } else if (event instanceof ShowBannerEvent) {
                        LinearLayout layout = (LinearLayout) ((OffersFragment) this.target).findCachedViewById(R.id.mainLayout);
                        ViewUtils.showSnackbar(layout, ((ShowBannerEvent) event).getMessage(), R.color.colorAccent, 0, 4);
                    }
                }
                return;
            default:
                // Any kind other than 0 or 1 fails here: throwing null raises a
                // NullPointerException.
                throw null;
        }
    }
}
