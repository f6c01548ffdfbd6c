/*
 * Passes each session state to every registered listener, on the calling thread and in
 * registration order.
 */
package app.splitinstall;

import app.listeners.StateChangeListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The registered state listeners. A listener added or removed during a dispatch takes effect from
 * the next one.
 */
public final class SessionStateDispatcher {
    /**
     * Because this is a set, registering the same listener twice still calls it once. The
     * copy-on-write iteration works on a snapshot of the listeners.
     */
    public final Set<StateChangeListener<SessionState>> listeners = new CopyOnWriteArraySet<>();

    public final void register(StateChangeListener<SessionState> listener) {
        listeners.add(listener);
    }

    public final void unregister(StateChangeListener<SessionState> listener) {
        listeners.remove(listener);
    }

    public final void dispatch(SessionState state) {
        for (StateChangeListener<SessionState> listener : listeners) {
            listener.onStateUpdate(state);
        }
    }
}
