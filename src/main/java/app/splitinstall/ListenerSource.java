/*
 * DownloadSession.install looks this up each time it runs, so the installer can change between
 * sessions.
 */
package app.splitinstall;

import androidx.annotation.Nullable;

/**
 * Where a session finds the installer for downloaded modules; null when there is none.
 */
public interface ListenerSource {
    @Nullable
    SplitInstallListener getListener();
}
