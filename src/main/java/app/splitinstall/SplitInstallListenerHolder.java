package app.splitinstall;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Single-instance ListenerSource whose getListener reads one static shared reference, which holds
 * null until a listener is stored in it.
 */
public enum SplitInstallListenerHolder implements ListenerSource {
    INSTANCE;
    
    public static final AtomicReference<SplitInstallListener> listenerRef = new AtomicReference<>(null);

    @Nullable
    public final SplitInstallListener getListener() {
        return listenerRef.get();
    }
}
