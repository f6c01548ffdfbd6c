/*
 * Reward callback wrapper. When a rewarded ad pays out, a reward of type "Download" is first added
 * to the coin balance, then the caller's own onRewarded callback runs with the same item. Rewards
 * of other types skip the deposit but still reach the callback.
 */
package download;

import app.ads.CoinBalance;

import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardHandler extends Lambda implements Function1 {
    public final CoinBalance coinBalance;
    public final Function1<RewardItem, Unit> onRewarded;
    public RewardHandler(CoinBalance coinBalance, Function1<? super RewardItem, Unit> function1) {
        super(1);
        this.coinBalance = coinBalance;
        this.onRewarded = (Function1<RewardItem, Unit>) function1;
    }
    @Override
    public Object invoke(Object obj) {
        RewardItem rewardItem = (RewardItem) obj;
        Intrinsics.checkNotNullParameter(rewardItem, "it");
        if (Intrinsics.areEqual(rewardItem.getType(), "Download")) {
            this.coinBalance.deposit(rewardItem.getAmount());
        }
        this.onRewarded.invoke(rewardItem);
        return Unit.INSTANCE;
    }
}
