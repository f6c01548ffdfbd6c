/*
 * Callback for state updates; the session dispatcher calls it with each published session state.
 */
package app.listeners;

/**
 * Hears each new state of whatever it is registered with.
 */
public interface StateChangeListener<StateT> {
    void onStateUpdate(StateT state);
}
