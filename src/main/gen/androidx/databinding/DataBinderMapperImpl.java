/*
 * Maps a layout id to the binding object that wraps its inflated views, for DataBindingUtil's
 * inflate and bind calls. getDataBinder tests the id against each known layout in turn and
 * constructs the matching binding on the given root view. Four of those constructors also take the
 * binding component. Ids not listed, and every request with several root views, get null;
 * getLayoutId resolves a single root tag, and BR ids are never turned into names.
 */
package androidx.databinding;

import android.view.View;

import com.cymeren.kkiosk.R;
import com.cymeren.kkiosk.RateAppBinding;
import com.cymeren.kkiosk.ViewTutorialPageBinding;
import com.cymeren.kkiosk.FragmentShareBinding;
import com.cymeren.kkiosk.StoreActionsMenuFragmentBindingImpl;

/**
 * The app's layouts that DataBindingUtil binds, as the data-binding build generates this mapper: by
 * layout id, and by the root tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Ids are tested in order and the first equal one wins. Each branch builds a new binding,
        // so two calls for the same view give two objects.
        if (layoutId == R.layout.fragment_authorization) {
            return new com.cymeren.kkiosk.AuthorizationBinding(view);
        } else if (layoutId == R.layout.fragment_verify_code) {
            return new com.cymeren.kkiosk.FragmentVerifyCodeBinding(view);
        } else if (layoutId == R.layout.fragment_not_authorized) {
            return new com.cymeren.kkiosk.NotAuthorizedBinding(view);
        } else if (layoutId == R.layout.fragment_enable_notifications) {
            return new com.cymeren.kkiosk.EnableNotificationsBinding(view);
        } else if (layoutId == R.layout.view_tutorial_page) {
            return new ViewTutorialPageBinding(view);
        } else if (layoutId == R.layout.dialog_rate_app) {
            return new RateAppBinding(view);
        } else if (layoutId == R.layout.fragment_share) {
            return new FragmentShareBinding(view);
        } else if (layoutId == R.layout.fragment_store_actions_menu) {
            return new StoreActionsMenuFragmentBindingImpl(view);
        } else if (layoutId == R.layout.fragment_scanner) {
            return new com.cymeren.kkiosk.ScannerBinding(view);
        } else if (layoutId == R.layout.fragment_free_coffee) {
            return new com.cymeren.kkiosk.FragmentFreeCoffeeBinding(view);
        } else if (layoutId == R.layout.fragment_card) {
            return new com.cymeren.kkiosk.FragmentCardBindingImpl(view);
        } else if (layoutId == R.layout.fragment_rewards) {
            // The four rewards bindings are the only ones handed the component; the other
            // constructors take just the view.
            return new com.cymeren.kkiosk.RewardDetailBinding(component, view);
        } else if (layoutId == R.layout.list_item_rewards_category) {
            return new com.cymeren.kkiosk.CategoryListBinding(component, view);
        } else if (layoutId == R.layout.list_item_reward) {
            return new com.cymeren.kkiosk.RewardItemBinding(component, view);
        } else if (layoutId == R.layout.fragment_category_rewards) {
            return new com.cymeren.kkiosk.FragmentCategoryRewardsBinding(view);
        } else if (layoutId == R.layout.fragment_reward_details) {
            return new com.cymeren.kkiosk.RewardDetailsBinding(component, view);
        } else if (layoutId == R.layout.fragment_redeemed_reward) {
            return new com.cymeren.kkiosk.FragmentRedeemedRewardBinding(view);
        }
        // Unlisted ids, fragment_location for one, get null here; the bindings that have their own
        // static inflate construct themselves directly instead.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout is mapped for several root views: whatever the id, the answer is null.
        return null;
    }

    /** Only dialog_rate_app is bound by its root tag (DataBindingUtil.bind). */
    @Override
    public int getLayoutId(String tag) {
        // equals is called on the literal, so a null tag gives 0, meaning no layout, just like any
        // other unknown tag.
        return "layout/dialog_rate_app_0".equals(tag) ? R.layout.dialog_rate_app : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR names are known; every id maps to null.
        return null;
    }
}
