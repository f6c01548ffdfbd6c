/*
 * Continuation state for DownloadProcessViewModel.updateStatusAndStartObserving. It stores the
 * resume result and the label, and when resumed it re-enters that method through its accessor,
 * passing itself as the continuation.
 */
package download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessViewModel", f = "DownloadProcessViewModel.kt", l = 95, m = "updateStatusAndStartObserving")
public final class UpdateStatusContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final DownloadProcessViewModel this$0;
    public UpdateStatusContinuation(DownloadProcessViewModel downloadProcessViewModel, Continuation<? super UpdateStatusContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadProcessViewModel;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit on label marks the call as a resumption, so the method reuses this
        // state object instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return DownloadProcessViewModel.access$updateStatusAndStartObserving(this.this$0, null, this);
    }
}
