/*
 * Coroutines dispatched here are posted to one Handler's looper, and delays are scheduled on it
 * with postDelayed. getImmediate returns a twin that shares the handler but runs work in place
 * when it is already on that looper. Cancelling a delayed coroutine removes its posted callback.
 */
package app.base;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Dispatcher that runs coroutines on an Android Handler. With invokeImmediately set, work that is
 * already on the handler's thread runs in place instead of being posted.
 */
public final class ScheduledDispatcher extends HandlerDispatcher {
    // Keeps uptime + delay from overflowing (which would run at once); kotlinx-coroutines uses it too.
    private static final long MAX_DELAY = Long.MAX_VALUE / 2;

    private final Handler handler;
    private final String name;
    private final boolean invokeImmediately;
    /**
     * The immediate twin, made on the first request and reused after that.
     */
    private volatile ScheduledDispatcher immediate;

    public ScheduledDispatcher(Handler handler, String name, boolean invokeImmediately) {
        this.handler = handler;
        this.name = name;
        this.invokeImmediately = invokeImmediately;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // Always posts; whether dispatch can be skipped is decided earlier, by isDispatchNeeded.
        handler.post(block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        // Without invokeImmediately, dispatch is always needed; with it, dispatch is needed only
        // when called from another looper's thread.
        return !invokeImmediately || Looper.myLooper() != handler.getLooper();
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        if (invokeImmediately) {
            return this;
        }
        ScheduledDispatcher result = immediate;
        if (result == null) {
            // Two threads may each build a twin here; both behave alike, and the last write is the
            // one kept.
            result = new ScheduledDispatcher(handler, name, true);
            immediate = result;
        }
        return result;
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        // Resumes without another dispatch, because postDelayed already runs this on the handler's
        // thread.
        Runnable block = () -> continuation.resumeUndispatched(this, Unit.INSTANCE);
        handler.postDelayed(block, Math.min(timeMillis, MAX_DELAY));
        continuation.invokeOnCancellation(cause -> {
            // Removing the callback keeps a cancelled delay from resuming later.
            handler.removeCallbacks(block);
            return Unit.INSTANCE;
        });
    }

    // Kotlin's default body; Java sees the interface member as abstract.
    @Override
    public Object delay(long time, Continuation<? super Unit> continuation) {
        return Delay.DefaultImpls.delay(this, time, continuation);
    }
}
