package app.splitinstall;

import androidx.annotation.NonNull;

import app.intents.IntentStarter;
import app.tasks.Task;

import java.util.Set;

/**
 * Contract for managing split module installs through tasks, reporting session progress to
 * registered state listeners and asking the user to confirm a session through an IntentStarter
 * with a request code.
 */
public interface SplitInstallService {
    @NonNull
    Task cancelInstall(int sessionId);

    @NonNull
    Set<String> getInstalledModules();

    void registerListener(@NonNull SplitInstallStateListener listener);

    boolean startConfirmationDialog(@NonNull SessionState state, @NonNull IntentStarter activity, int requestCode);

    Task startInstall(@NonNull SplitInstallRequest request);

    void unregisterListener(@NonNull SplitInstallStateListener listener);
}
