/*
 * Concrete reward-interstitial screen that wires a coin balance into the base flow. The reward
 * callback passed up is wrapped in RewardHandler so that Download rewards are deposited, and the
 * dismiss callback is wrapped in DismissHandler. A map of views is kept for the life of the view
 * and emptied in onDestroyView, so no views are held once the view is gone.
 */
package download;

import android.view.View;

import app.ads.CoinBalance;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RewardedAdFragment extends RewardInterstitialFlow {
    public Map<Integer, View> viewCache;
    public final String slotId;
    public final String groupName;
    public final String label;
    public final Function1<RewardItem, Unit> onRewarded;
    public final Function0<Unit> onDismissed;
    public RewardedAdFragment(String slotId, CoinBalance coinBalance, String groupName, String label, String headline, String optOutText, int timerSeconds, Function1<? super RewardItem, Unit> onRewarded, Function0<Unit> onDismissed) {
        // The base constructor takes the strings in the order groupName, label, slotId, which is
        // not the order of this constructor's own parameters.
        super(groupName, label, slotId, headline, optOutText, timerSeconds, new RewardHandler(coinBalance, onRewarded), new DismissHandler(onDismissed));
        this.viewCache = new LinkedHashMap();
        this.slotId = slotId;
        this.groupName = groupName;
        this.label = label;
        this.onRewarded = (Function1<RewardItem, Unit>) onRewarded;
        this.onDismissed = onDismissed;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }
}
