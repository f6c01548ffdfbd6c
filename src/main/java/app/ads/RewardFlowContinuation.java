/*
 * Runs the body of MainActivity's rewarded-flow launch as a coroutine lambda: it shows the
 * activity's rewardIntro dialog and finishes with Unit without ever suspending. create and invoke
 * each wrap the same activity in a new instance, so every launch starts from fresh state.
 */
package app.ads;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torravik.mods.minecraft.texture_pack.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.torravik.mods.minecraft.texture_pack.MainActivity$launchRewardedFlow$1"
)
public final class RewardFlowContinuation extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public RewardFlowContinuation(MainActivity activity, Continuation<? super RewardFlowContinuation> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here, before any UI work.
        ResultKt.throwOnFailure(result);
        DialogFragment fragment = this.activity.rewardIntro;
        // rewardIntro must be assigned before launching; otherwise this throws the
        // uninitialized-property error naming "rewardFlow".
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardFlow");
            throw null;
        }

        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        fragment.show(fragmentManager, "");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RewardFlowContinuation(this.activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        RewardFlowContinuation continuation = new RewardFlowContinuation(this.activity, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invoke runs invokeSuspend directly and returns Unit, since the body never suspends.
        continuation.invokeSuspend(unit);
        return unit;
    }
}
