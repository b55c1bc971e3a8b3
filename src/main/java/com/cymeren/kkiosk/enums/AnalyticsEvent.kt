/*
 * Gives each tracked user action a fixed event name string: callers pass a constant and read
 * eventName, so the name sent can differ from the constant in case and wording. Constants are
 * grouped by feature, and several group headings appear more than once further down. Most strings
 * are capitalised words joined by underscores, but the invite-friend, member-card wallet and offer
 * like groups are all lower case, so a new string has to be copied exactly rather than derived
 * from its constant.
 */
package com.cymeren.kkiosk.enums

/**
 * eventName is the only data each constant carries, and no string-to-constant lookup exists here,
 * so renaming a constant leaves the sent names unchanged while editing a string changes them.
 */
enum class AnalyticsEvent(val eventName: String) {

	// Coupon share analytics
	COUPON_SHARE_CANCELED("Coupon_Cancelled_Share"),
	/**
	 * The cancel event above spells Cancelled in its string while the constant uses CANCELED, and
	 * REWARD_CANCELED below does the same.
	 */
	COUPON_SHARE_INIT("Coupon_Initiated_Share"),
	COUPON_SHARE_PICK_CONTACT("Coupon_Share_Opened_Contacts"),
	COUPON_SHARE_SUCCESS("Coupon_Successfully_Shared"),

	// FAQ
	FAQ_VIEWED("Faq_Viewed"),

	// Invite friend
	INVITE_FRIEND_SHARING_VIEWED("invite_friend_sharing_viewed"),
	/**
	 * Strings in this group are lower case, unlike most others, so new invite events should keep
	 * that case.
	 */
	INVITE_FRIEND_REQUEST_STARTED("invite_friend_request_started"),
	INVITE_FRIEND_REQUEST_FAILED("invite_friend_request_failed"),
	INVITE_FRIEND_REQUEST_COMPLETED("invite_friend_request_completed"),
	INVITE_FRIEND_CONTACT_VIEWED("invite_friend_contacts_viewed"),
	INVITE_FRIEND_CONTACT_CANCELED("invite_friend_contacts_canceled"),
	INVITE_FRIEND_CONTACT_SELECTED("invite_friend_contacts_selected"),
	INVITE_FRIEND_VIEWED("invite_friend_viewed"),
	INVITE_FRIEND_CANCELED("invite_friend_canceled"),

	// Locations
	LOCATION_VIEWED("Locations_Viewed"),

	// Login
	LOGIN_VIEWED("Login_Viewed"),

	// Locate me
	MAP_TAPPED_LOCATE_ME("Map_Tapped_Locate_Me"),

	// Member card add to wallet
	MEMBER_CARD_ADD_TO_WALLET_CANCELED("member_card_add_to_wallet_canceled"),
	MEMBER_CARD_ADD_TO_WALLET_COMPLETED("member_card_add_to_wallet_completed"),
	MEMBER_CARD_ADD_TO_WALLET_INIT("member_card_add_to_wallet_initiated"),

	// More tab
	MORE_VIEWED("More_Viewed"),

	// Login
	LOGIN_NUMBER_VIEWED("Number_Authentification_Viewed"),

	// Coupons
	OFFER_ACTIVATED("Offer_Activated"),
	OFFER_DEACTIVATED("Offer_Deactivated"),

	// Coupons Filter Cards
	OFFER_FILTER_ALL_SELECTED("Offer_Filter_All_Selected"),
	/**
	 * OfferTab.getAnalyticsEvent picks one of these four filter events for each tab, so a new tab
	 * needs a matching constant here.
	 */
	OFFER_FILTER_COUPON_SELECTED("Offer_Filter_Coupon_Selected"),
	OFFER_FILTER_SPECIAL_SELECTED("Offer_Filter_Specials_Selected"),
	OFFER_FILTER_STAMP_CARD_SELECTED("Offer_Filter_Stamp_Cards_Selected"),

	// Offer Like
	OFFER_LIKED("offer_liked"),
	OFFER_UNLIKED("offer_unliked"),

	// Coupons
	OFFER_VIEWED("Offer_Viewed"),

	// More tab
	POINT_HISTORY_VIEWED("Point_History_Viewed"),

	// Privacy
	PRIVACY_POLICY_VIEWED("Privacy_Policy_Viewed"),

	// Profile
	PROFILE_SAVED("Profile_Saved"),
	PROFILE_VIEWED("Profile_Viewed"),

	// Notifications
	PUSH_ENABLED("Push_Notifications_Enabled"),
	PUSH_SKIPPED("Push_Notifications_Skipped"),

	// Registration
	REG_COMPLETED("Registration_Completed"),
	REG_PROFILE_VIEWED("Registration_Profile_Viewed"),

	// Rewards
	REWARD_CANCELED("Reward_Cancelled_Redemption"),
	REWARD_FAILED("Reward_Failed_To_Redeem"),
	REWARD_REDEEMED("Reward_Redeemed"),
	REWARD_VIEWED("Reward_Viewed"),
	REWARD_SECTION_VIEWED("Rewards_Section_Viewed"),

	// Settings
	SETTINGS_CONFIRM_AGE("Settings_Confirmed_Age_Check"),
	SETTINGS_CONFIRM_SMOKING("Settings_Confirmed_Smoking"),
	SETTINGS_DENIED_AGE("Settings_Denied_Age_Check"),
	SETTINGS_DENIED_SMOKING("Settings_Denied_Smoking"),
	SETTINGS_DISABLED_GROUPS("Settings_Disabled_Groups"),
	SETTINGS_DISABLED_TOBACCO("Settings_Disabled_Tobacco_Offers"),
	SETTINGS_ENABLE_GROUPS("Settings_Enabled_Groups"),
	SETTINGS_ENABLE_TOBACCO("Settings_Enabled_Tobacco_Offers"),
	SETTINGS_JOIN_GROUP("Settings_Joined_Group"),
	SETTINGS_VIEWED("Settings_Viewed"),
	SETTINGS_VIEWED_TOBACCO_INFO("Settings_Viewed_Tobacco_Info"),

	// Onboarding
	SIGN_UP_REG_PROMPT_INIT("Sign_Up_Prompt_Initiated_Registration"),
	SIGN_UP_REG_PROMPT_SKIPPED("Sign_Up_Prompt_Skipped_Registration"),
	SIGN_UP_REG_PROMPT_VIEWED("Sign_Up_Prompt_Viewed"),

	// Locations
	STORE_FAVORITED("Store_Favorited"),
	STORE_MORE_VIEWED("Store_More_Viewed"),
	STORE_NAVIGATION_INIT("Store_Navigation_Initiated"),
	STORE_UNFAVORITED("Store_Unfavorited"),
	STORE_VIEWED("Store_Viewed"),

	// Support
	SUPPORT_VIEWED("Support_Viewed"),

	// Terms of Use
	TERMS_OF_USE_VIEWED("Terms_of_Use_Viewed"),

	// Onboarding
	TOAST_REG_INIT("Toast_Registration_Initiated"),
	TUTORIAL_ENGAGED("Tutorial_Engaged"),
	TUTORIAL_REG_INIT("Tutorial_Initiated_Registration"),
	TUTORIAL_SKIPPED("Tutorial_Skipped");


	companion object {
		fun defaultValue(): AnalyticsEvent {
			// Returns the first declared constant, COUPON_SHARE_CANCELED, so any caller using this
			// as a fallback sends the coupon share cancel event name.
			return COUPON_SHARE_CANCELED
		}
	}
}
