package app.splitinstall;

import app.listeners.StateChangeListener;

/**
 * StateChangeListener fixed to SessionState, the type SplitInstallService registers.
 */
public interface SplitInstallStateListener extends StateChangeListener<SessionState> {
}
