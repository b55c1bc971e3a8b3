/*
 * Keeps the redeemed reward's name and shows it in one text view; nothing is observed, so the view
 * changes only through setRewardName.
 */
package com.cymeren.kkiosk;

import android.view.View;
import android.widget.TextView;

/** Binding of fragment_redeemed_reward: the name of the reward just redeemed. */
public class FragmentRedeemedRewardBinding extends PlainBinding {
    public final TextView rewardNameText;
    private String rewardName;

    public FragmentRedeemedRewardBinding(View root) {
        super(null, root, 0);
        rewardNameText = root.findViewById(R.id.rewardNameText);
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
        // A null name leaves the text empty.
        rewardNameText.setText(rewardName);
    }
}
