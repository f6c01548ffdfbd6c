/*
 * Coroutine body that switches the download screen to its finished state; it is launched when the
 * status stream reports "complete". It hides the progress spinner, the text view and the button,
 * and reveals the open-mod button. The body never suspends: invoke builds a fresh instance with
 * the passed continuation and runs it at once.
 */
package download;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.mods.minecraft.texture_pack.R;
import com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment$onViewCreated$3$1", f = "DownloadProcessFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowDownloadedStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadProcessFragment fragment;
    public ShowDownloadedStateCoroutine(DownloadProcessFragment downloadProcessFragment, Continuation<? super ShowDownloadedStateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = downloadProcessFragment;
    }
    @Override
    public Object invoke(Object p1, Object p2) {
        ShowDownloadedStateCoroutine coroutine = new ShowDownloadedStateCoroutine(this.fragment, (Continuation) p2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowDownloadedStateCoroutine(this.fragment, (Continuation) continuation);
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        // The view changes are visibility flips only, so running this again on a repeated
        // "complete" status leaves the same state.
        ResultKt.throwOnFailure($result);
        ((LinearLayout) this.fragment._$_findCachedViewById(R.id.downloadingSpinner)).setVisibility(View.GONE);
        ((TextView) this.fragment._$_findCachedViewById(R.id.textView)).setVisibility(View.GONE);
        ((Button) this.fragment._$_findCachedViewById(R.id.button)).setVisibility(View.GONE);
        ((Button) this.fragment._$_findCachedViewById(R.id.openModButton)).setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
