/*
 * Base for dispatchers that pair main-thread dispatch with Delay, and it gives subclasses Delay's
 * default timeout behaviour.
 */
package app.base;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Abstract, so concrete subclasses must supply whatever MainCoroutineDispatcher and Delay leave unimplemented.
 */
public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {
    public HandlerDispatcher() {
    }

    // Delegates to the interface's default implementation.
    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        // DefaultImpls is where a Kotlin interface's default bodies live for Java callers.
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, block, context);
    }

    /**
     * Ignores its argument and does the same as the constructor with no arguments.
     */
    public HandlerDispatcher(DefaultConstructorMarker marker) {
    }
}
