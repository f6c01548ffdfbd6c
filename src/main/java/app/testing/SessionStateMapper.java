/*
 * Given a session's current state, returns the state that follows it.
 */
package app.testing;

import app.splitinstall.SplitInstallSessionState;

/**
 * Maps a session's current state to its next one.
 */
public interface SessionStateMapper {
    SplitInstallSessionState mapStatus(SplitInstallSessionState state);
}
