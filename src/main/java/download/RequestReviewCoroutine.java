/*
 * Coroutine body run once an in-app review request has produced a ReviewInfo. It logs that the
 * request came back, takes the ReviewInfo from the task and launches the review flow on the
 * fragment's activity. The flow's completion goes to the shared listener
 * ReviewFlowCallbacks.ON_COMPLETE. The body does not suspend.
 */
package download;

import com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment;
import com.google.android.play.core.review.ReviewInfo;
import app.tasks.Task;
import com.yandex.metrica.YandexMetrica;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@DebugMetadata(c = "com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment$runReviewFlow$1$1$1", f = "DownloadProcessFragment.kt", l = {}, m = "invokeSuspend")
public final class RequestReviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Task<ReviewInfo> reviewTask;
    public final DownloadProcessFragment fragment;
    public RequestReviewCoroutine(Task<ReviewInfo> task, DownloadProcessFragment downloadProcessFragment, Continuation<? super RequestReviewCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.reviewTask = task;
        this.fragment = downloadProcessFragment;
    }
    @Override
    public Object invoke(Object p1, Object p2) {
        RequestReviewCoroutine coroutine = new RequestReviewCoroutine(this.reviewTask, this.fragment, (Continuation) p2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RequestReviewCoroutine(this.reviewTask, this.fragment, (Continuation) continuation);
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        YandexMetrica.reportEvent("ReviewManager.RequestReceived");
        // The task must already hold a non-null result; a null value fails the check below with an
        // exception before any review flow starts.
        Object object = this.reviewTask.getResultValue();
        Intrinsics.checkNotNullExpressionValue(object, "request.result");
        ReviewInfo reviewInfo = (ReviewInfo) object;
        // This needs both the fragment's reviewManager and an attached activity. requireActivity
        // throws IllegalStateException if the fragment is detached.
        Task<Void> task = this.fragment.reviewManager.launchReviewFlow(this.fragment.requireActivity(), reviewInfo);
        Intrinsics.checkNotNullExpressionValue(task, "reviewManager.launchRevi…reActivity(), reviewInfo)");
        // Nothing waits for the returned task; its completion is only reported through the
        // listener.
        task.addOnCompleteListener(ReviewFlowCallbacks.ON_COMPLETE);
        return Unit.INSTANCE;
    }
}
