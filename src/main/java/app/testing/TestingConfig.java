/*
 * Lets a test choose which installs fail and with which code; DownloadSession.startInstall reads
 * it.
 */
package app.testing;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Error codes a local-testing install fails with: per module, else the default; null means
 * success.
 */
public abstract class TestingConfig {
    @Nullable
    public abstract Integer getDefaultSplitInstallErrorCode();

    /**
     * Keys are module names, as given in the request.
     */
    public abstract Map<String, Integer> getSplitInstallErrorCodeByModule();
}
