package app.ads;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torravik.mods.minecraft.texture_pack.MainActivity;

import app.core.ResultKt;
import app.core.Unit;
import app.coroutines.Continuation;
import app.functions.Function2;
import app.splitinstall.Checks;
import app.suspend.DebugMetadata;
import app.suspend.SuspendLambda;

@DebugMetadata(
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.torravik.mods.minecraft.texture_pack.MainActivity$launchRewardedFlow$1"
)
public final class RewardFlowContinuation extends SuspendLambda
        implements Function2 {
    public final MainActivity activity;

    public RewardFlowContinuation(MainActivity activity, Continuation<? super RewardFlowContinuation> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any UI work.
        ResultKt.throwOnFailure(result);
        DialogFragment fragment = this.activity.rewardIntro;
        // If rewardIntro was never set this throws, reporting the property as rewardFlow.
        if (fragment == null) {
            Checks.throwUninitializedPropertyAccessException("rewardFlow");
            throw null;
        }

        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        fragment.show(fragmentManager, "");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets a fresh instance bound to the same activity.
        return (Continuation<Unit>) (Continuation) new RewardFlowContinuation(this.activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        // Runs the body at once with Unit as input, bypassing resumeWith, and always returns Unit.
        RewardFlowContinuation continuation = new RewardFlowContinuation(this.activity, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
}
