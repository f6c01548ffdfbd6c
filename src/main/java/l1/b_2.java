package l1;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Abstract, so concrete subclasses must supply whatever MainCoroutineDispatcher and Delay leave unimplemented.
 */
public abstract class b_2 extends MainCoroutineDispatcher implements Delay {
    public b_2() {
    }

    // Delegates to the interface's default implementation.
    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        return Delay.DefaultImpls.invokeOnTimeout(this, timeMillis, block, context);
    }

    public b_2(DefaultConstructorMarker marker) {
    }
}
