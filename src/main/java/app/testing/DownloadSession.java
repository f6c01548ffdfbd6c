/*
 * Stands in for the split install service without a store. startInstall checks that no session is
 * active, publishes a pending state with a new id, and then either fails it at once with a
 * configured error or hands the download to DownloadRetryTask on the executor. install and
 * markInstalled take the session from installing to installed, and cancelInstall raises the
 * cancelled flag. Every state change goes through updateState or publish under this object's lock.
 */
package app.testing;

import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import app.intents.IntentStarter;
import app.splitinstall.ListenerSource;
import app.splitinstall.SessionState;
import app.splitinstall.SessionStateDispatcher;
import app.splitinstall.SessionStateNotifier;
import app.splitinstall.SplitInstallException;
import app.splitinstall.SplitInstallListener;
import app.splitinstall.SplitInstallListenerHolder;
import app.splitinstall.SplitInstallLogger;
import app.splitinstall.SplitInstallRequest;
import app.splitinstall.SplitInstallService;
import app.splitinstall.SplitInstallSessionState;
import app.splitinstall.SplitInstallStateListener;
import app.tasks.Task;
import app.tasks.TaskExecutors;
import app.tasks.Tasks;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Local-testing install service: one session at a time, whose download is simulated by
 * DownloadRetryTask steps on the executor. A module with an error code in the config fails with
 * it. Listeners hear every state on the main thread, in order.
 */
public final class DownloadSession implements SplitInstallService {
    /** Pause after each simulated progress step. */
    public static final long POLL_DELAY_MS = 10L;
    /** Bytes that each requested module's simulated download reports. */
    public static final int DEFAULT_PROGRESS = 1024 * 1024;

    /** Set by cancelInstall, cleared by startInstall: a download that ends after a cancel installs nothing. */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * The installer is fetched from here at each install call, not kept.
     */
    public final ListenerSource listenerHolder = SplitInstallListenerHolder.INSTANCE;
    /**
     * Runs each session's DownloadRetryTask.
     */
    public final Executor executor;
    public final TestingConfig config;
    public final SessionStateDispatcher dispatcher = new SessionStateDispatcher();
    @GuardedBy("this")
    public final Set<String> installedModules = new HashSet<>();
    /**
     * Starts as session 0 with status 0 and no modules, so the first install is allowed and gets
     * id 1.
     */
    @GuardedBy("this")
    public SplitInstallSessionState state = SplitInstallSessionState.create(0, 0, 0, 0L, 0L, Collections.emptyList(), Collections.emptyList());

    public DownloadSession(TestingConfig config, Executor executor) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.config = config;
        this.executor = executor;
    }

    /** Fails with -1 while another session is active; otherwise the task holds the session id. */
    @Override
    public final Task startInstall(@NonNull SplitInstallRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Copied, so later changes to the request do not reach the session.
        List<String> modules = new ArrayList<>(request.moduleNames);
        List<String> languages = new ArrayList<>();
        for (Locale locale : request.languages) {
            // The state holds tags such as en-US in place of Locale objects.
            languages.add(locale.toLanguageTag());
        }
        // Counted as a long: 3 modules give 3145728 bytes, and 2048 modules would already exceed
        // the int range.
        long total = (long) DEFAULT_PROGRESS * modules.size();
        int sessionId;
        synchronized (this) {
            int status = state.status;
            // Statuses 0, 5, 6 and 7 (unknown, installed, failed and cancelled) mean no session is
            // in flight. A pending, downloading, installing or confirming session refuses a new
            // one.
            if (status != 0 && status != 5 && status != 6 && status != 7) {
                return Tasks.forException(new SplitInstallException(-1));
            }
            // Ids grow by one for each started session; a refused start keeps the old id.
            sessionId = state.sessionId + 1;
            cancelled.set(false);
            // Passing the new id lets this update through even when the last session has ended.
            updateState(1, 0, 0L, total, modules, sessionId, languages);
            Integer errorCode = errorCodeFor(modules);
            // A code of 0 counts as no error and lets the download run.
            if (errorCode != null && errorCode != 0) {
                SplitInstallLogger.logger.info("Install of %s fails with configured error %d", modules, errorCode);
                // Listeners hear the pending state first, then the state that StatusMapper derives
                // from it.
                publish(new StatusMapper(errorCode, 1).mapStatus(state));
                return Tasks.forException(new SplitInstallException(errorCode));
            }
        }
        // The names go both to the installer (first list) and into the installed set (second).
        executor.execute(new DownloadRetryTask(this, total, modules, modules, languages));
        // The task succeeds as soon as the download is queued; the install's outcome reaches
        // callers only through the listeners.
        return Tasks.forResult(sessionId);
    }

    /** The first module with its own code decides, else the config's default. */
    private Integer errorCodeFor(List<String> modules) {
        for (String module : modules) {
            Integer code = config.getSplitInstallErrorCodeByModule().get(module);
            // For modules [a, b] with only b mapped to -2, the result is -2, whatever the default
            // is.
            if (code != null) {
                return code;
            }
        }
        // This may be null, which startInstall treats as success.
        return config.getDefaultSplitInstallErrorCode();
    }

    /** Fails with -3 unless the session is current and still pending, downloading or cancelling. */
    @Override
    public final Task cancelInstall(int sessionId) {
        try {
            synchronized (this) {
                // If mapStatus throws, the flag and the state stay as they were, and the exception
                // becomes the failed task.
                SplitInstallSessionState canceled = new StatusMapper(sessionId, 0).mapStatus(state);
                cancelled.set(true);
                publish(canceled);
            }
            return Tasks.forResult(null);
        } catch (SplitInstallException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * The download is done and an installer is present: installing (4), then the installer's
     * turn; one failed attempt is retried, a second fails the session with -12.
     */
    public final void install(List modules, List moduleNames, List languages, long totalBytes, boolean retried) {
        SplitInstallListener installer = listenerHolder.getListener();
        // Only the first attempt moves to installing. false means the session ended meanwhile, so
        // nothing is installed.
        if (!retried && !updateState(4, 0, totalBytes, totalBytes, null, null, null)) {
            return;
        }
        // With no installer, both attempts fail, and the session goes to status 4, then to 6 with
        // -12.
        if (installer != null && installer.install(modules)) {
            markInstalled(moduleNames, languages, totalBytes);
        } else if (!retried) {
            install(modules, moduleNames, languages, totalBytes, true);
        } else {
            // Like any other update, this is dropped if the session has already ended.
            updateState(6, -12, null, null, null, null, null);
        }
    }

    /**
     * With nothing more to install, the modules count as installed (5) at once. Languages need no
     * install step here; the session state carries them.
     */
    public final synchronized void markInstalled(List moduleNames, List languages, long totalBytes) {
        // Modules join the installed set only when the installed state was accepted, and the lock
        // covers both steps.
        if (updateState(5, 0, totalBytes, totalBytes, null, null, null)) {
            installedModules.addAll(moduleNames);
        }
    }

    /**
     * Replaces the given fields of the current state, null keeping a field, and notifies. Only a
     * new session id replaces a session that has ended (installed, failed or cancelled); other
     * updates to it are dropped and return false.
     */
    public final synchronized boolean updateState(Integer status, Integer errorCode, Long bytesDownloaded, Long totalBytes, List<String> moduleNames, Integer sessionId, List<String> languages) {
        SplitInstallSessionState current = state;
        // A null id marks an update within the current session.
        if (sessionId == null && (current.status == 5 || current.status == 6 || current.status == 7)) {
            return false;
        }
        // From session 2 downloading at 512 bytes, updateState(4, 0, 2048, 2048, null, null, null)
        // gives session 2 installing, at 2048 of 2048, with the same modules.
        publish(SplitInstallSessionState.create(
                sessionId == null ? current.sessionId : sessionId,
                status == null ? current.status : status,
                errorCode == null ? current.errorCode : errorCode,
                bytesDownloaded == null ? current.bytesDownloaded : bytesDownloaded,
                totalBytes == null ? current.totalBytesToDownload : totalBytes,
                moduleNames == null ? current.moduleNames : moduleNames,
                languages == null ? current.languages : languages));
        return true;
    }

    @GuardedBy("this")
    private void publish(SplitInstallSessionState next) {
        // The field is set first, so currentState returns this state at once, even before
        // listeners hear it.
        state = next;
        // Each notifier carries its own state, so listeners get every state even after newer ones
        // are published.
        TaskExecutors.mainExecutor.execute(new SessionStateNotifier(dispatcher, next, next.status, next.errorCode));
    }

    public final synchronized SplitInstallSessionState currentState() {
        return state;
    }

    @Override
    @NonNull
    public final synchronized Set<String> getInstalledModules() {
        // Returns a copy, so callers can iterate and change it without holding the lock.
        return new HashSet<>(installedModules);
    }

    @Override
    public final void registerListener(@NonNull SplitInstallStateListener listener) {
        dispatcher.register(listener);
    }

    @Override
    public final void unregisterListener(@NonNull SplitInstallStateListener listener) {
        dispatcher.unregister(listener);
    }

    /** Only a state that requires user confirmation (8) and carries its intent starts a dialog. */
    @Override
    public final boolean startConfirmationDialog(@NonNull SessionState state, @NonNull IntentStarter activity, int requestCode) {
        PendingIntent intent = state.getResolutionIntent();
        if (state.getStatus() != 8 || intent == null) {
            return false;
        }
        try {
            // Sent with no fill-in intent and no flag changes.
            activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            // A failed send counts as no dialog shown.
            return false;
        }
        return true;
    }
}
