/*
 * Wraps a no-argument callback so it can be passed where a Function0 is expected; it runs the
 * callback and returns Unit.
 */
package download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissHandler extends Lambda implements Function0 {
    public final Function0<Unit> onDismissed;
    public DismissHandler(Function0<Unit> onDismissed) {
        super(0);
        this.onDismissed = onDismissed;
    }
    @Override
    public Object invoke() {
        this.onDismissed.invoke();
        return Unit.INSTANCE;
    }
}
