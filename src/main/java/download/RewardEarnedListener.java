/*
 * Adapts the ads library's reward callback to the flow's onReward function, so each reward item
 * reaches the flow's handler.
 */
package download;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the earned reward to the rewarded dialog's onReward.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final RewardInterstitialFlow listener;

    public RewardEarnedListener(RewardInterstitialFlow listener) {
        this.listener = listener;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "it");
        // onReward is read each time a reward fires, not captured when the listener is built.
        this.listener.getOnReward().invoke(rewardItem);
    }
}
