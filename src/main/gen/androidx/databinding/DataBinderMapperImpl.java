package androidx.databinding;

import android.view.View;

import com.cymeren.kkiosk.R;
import com.cymeren.kkiosk.RateAppBinding;
import com.cymeren.kkiosk.ViewTutorialPageBinding;
import com.cymeren.kkiosk.FragmentShareBinding;
import com.cymeren.kkiosk.FragmentLocationBinding;
import com.cymeren.kkiosk.StoreActionsMenuFragmentBindingImpl;

/**
 * The app's layouts that have bindings, as the data-binding build generates this mapper: by
 * layout id, and by the root tag "layout/<name>_0".
 */
public class DataBinderMapperImpl {

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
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
        } else if (layoutId == R.layout.fragment_location) {
            return new FragmentLocationBinding(view);
        } else if (layoutId == R.layout.fragment_store_actions_menu) {
            return new StoreActionsMenuFragmentBindingImpl(view);
        } else if (layoutId == R.layout.fragment_scanner) {
            return new com.cymeren.kkiosk.ScannerBinding(view);
        } else if (layoutId == R.layout.fragment_free_coffee) {
            return new com.cymeren.kkiosk.FragmentFreeCoffeeBinding(view);
        } else if (layoutId == R.layout.fragment_card) {
            return new com.cymeren.kkiosk.FragmentCardBindingImpl(view);
        } else if (layoutId == R.layout.list_item_card_content) {
            return new com.cymeren.kkiosk.ListItemCardContentBinding(view);
        } else if (layoutId == R.layout.fragment_points_history) {
            return new com.cymeren.kkiosk.FragmentPointsHistoryBinding(view);
        } else if (layoutId == R.layout.list_item_point_history) {
            return new com.cymeren.kkiosk.ListItemPointHistoryBinding(view);
        } else if (layoutId == R.layout.fragment_rewards) {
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
        return null;
    }

    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/fragment_authorization_0":
                return R.layout.fragment_authorization;
            case "layout/fragment_verify_code_0":
                return R.layout.fragment_verify_code;
            case "layout/fragment_not_authorized_0":
                return R.layout.fragment_not_authorized;
            case "layout/fragment_enable_notifications_0":
                return R.layout.fragment_enable_notifications;
            case "layout/view_tutorial_page_0":
                return R.layout.view_tutorial_page;
            case "layout/dialog_rate_app_0":
                return R.layout.dialog_rate_app;
            case "layout/fragment_share_0":
                return R.layout.fragment_share;
            case "layout/fragment_location_0":
                return R.layout.fragment_location;
            case "layout/fragment_store_actions_menu_0":
                return R.layout.fragment_store_actions_menu;
            case "layout/fragment_scanner_0":
                return R.layout.fragment_scanner;
            case "layout/fragment_free_coffee_0":
                return R.layout.fragment_free_coffee;
            case "layout/fragment_card_0":
                return R.layout.fragment_card;
            case "layout/list_item_card_content_0":
                return R.layout.list_item_card_content;
            case "layout/fragment_points_history_0":
                return R.layout.fragment_points_history;
            case "layout/list_item_point_history_0":
                return R.layout.list_item_point_history;
            case "layout/fragment_rewards_0":
                return R.layout.fragment_rewards;
            case "layout/list_item_rewards_category_0":
                return R.layout.list_item_rewards_category;
            case "layout/list_item_reward_0":
                return R.layout.list_item_reward;
            case "layout/fragment_reward_details_0":
                return R.layout.fragment_reward_details;
            default:
                return 0;
        }
    }
}
