/*
 * Coroutine body that leaves the download screen for the mod item screen and then tries to show an
 * interstitial from the activity. It reads the index from the fragment's navigation args and
 * navigates with it. Only afterwards does it look up the activity's interstitial loader. The body
 * never suspends, so invoke runs it straight through.
 */
package download;

import androidx.navigation.fragment.FragmentKt;

import com.torravik.mods.minecraft.texture_pack.MainActivity;
import com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import app.ads.nativead.InterstitialLoader;

@DebugMetadata(c = "com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment$onViewCreated$5$1", f = "DownloadProcessFragment.kt", l = {}, m = "invokeSuspend")
public final class OpenAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadProcessFragment fragment;
    public OpenAdCoroutine(DownloadProcessFragment downloadProcessFragment, Continuation<? super OpenAdCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = downloadProcessFragment;
    }
    @Override
    public Object invoke(Object p1, Object p2) {
        // invoke builds a fresh instance with the given continuation and runs its body at once;
        // the first argument is unused.
        OpenAdCoroutine coroutine = new OpenAdCoroutine(this.fragment, (Continuation) p2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OpenAdCoroutine(this.fragment, (Continuation) continuation);
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Navigation happens before the ad, so the ad is shown over the new screen.
        FragmentKt.findNavController(this.fragment).navigate(new ActionDownloadFragmentToModItemFragment(((DownloadProcessFragmentArgs) this.fragment.args.getValue()).index));
        // The cast assumes the host activity is MainActivity; any other host throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) this.fragment.requireActivity();
        InterstitialLoader interstitialLoader = mainActivity.interstitialManager;
        // With no loader nothing happens. With a loader but no loaded ad, the loader's callback
        // onAdClosed runs directly, so the flow continues as if an ad had been closed.
        if (interstitialLoader != null) {
            InterstitialAd interstitialAd = interstitialLoader.interstitialAd;
            if (interstitialAd == null) {
                interstitialLoader.callback.onAdClosed();
            } else {
                interstitialAd.show(interstitialLoader.activity);
            }
        }
        return Unit.INSTANCE;
    }
}
