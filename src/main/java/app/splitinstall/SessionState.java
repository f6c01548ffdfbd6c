/*
 * A read-only view of one install session: its id, status and error, byte counts, requested
 * modules and languages, and the intents that go with it.
 */
package app.splitinstall;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * One install session as its listeners see it. Status and error codes follow the public
 * SplitInstallSessionStatus and SplitInstallErrorCode constants.
 */
public abstract class SessionState {
    public abstract int getSessionId();

    public abstract int getStatus();

    public abstract int getErrorCode();

    public abstract long getBytesDownloaded();

    public abstract long getTotalBytesToDownload();

    @Nullable
    public abstract List<String> getModuleNames();

    @Nullable
    public abstract List<String> getLanguages();

    /**
     * DownloadSession starts a confirmation dialog only when this intent is set and the status is
     * 8.
     */
    @Deprecated
    @Nullable
    public abstract PendingIntent getResolutionIntent();

    @Nullable
    public abstract List<Intent> getSplitFileIntents();
}
