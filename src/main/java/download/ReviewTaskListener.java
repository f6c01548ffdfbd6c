/*
 * Serves two phases of the in-app review: first as the listener for the review request, then as
 * the listener for the launched flow. The constructor used picks the phase, and exactly one of
 * fragment and callback is set.
 */
package download;

import androidx.lifecycle.LifecycleOwnerKt;

import com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Built with the fragment, a successful review request runs RequestReviewCoroutine in the
 * fragment's lifecycle scope; built with a callback, the completed flow calls it.
 */
public final class ReviewTaskListener<ResultT> implements OnCompleteListener<ResultT> {
    public final DownloadProcessFragment fragment;
    public final Function0<Unit> callback;

    public ReviewTaskListener(DownloadProcessFragment fragment) {
        this.fragment = fragment;
        this.callback = null;
    }

    public ReviewTaskListener(Function0<Unit> callback) {
        this.fragment = null;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        // The callback phase ignores the task's outcome, so the caller goes on even when the flow
        // failed.
        if (this.callback != null) {
            this.callback.invoke();
            return;
        }
        // A failed request launches nothing, so no flow starts; the coroutine belongs to the
        // fragment's lifecycle scope and is cancelled when that lifecycle is destroyed.
        if (task.isSuccessful()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestReviewCoroutine(task, this.fragment, null));
        }
    }
}
