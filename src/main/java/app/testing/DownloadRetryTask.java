package app.testing;

import android.os.SystemClock;

import app.splitinstall.SplitInstallListenerHolder;
import app.splitinstall.SplitInstallSessionState;

import java.util.List;
import java.util.Objects;

public final class DownloadRetryTask implements Runnable {
    public final DownloadSession owner;
    public final List moduleList;
    public final List sessionList;
    public final List pendingList;
    public final long timeout;
    public final int type;

    /**
     * Builds a type 0 task, which starts or retries the download.
     */
    public DownloadRetryTask(DownloadSession owner, List modules, List sessions, List pendingSessions, long timeout) {
        this.type = 0;
        this.owner = owner;
        this.moduleList = modules;
        this.sessionList = sessions;
        this.pendingList = pendingSessions;
        this.timeout = timeout;
    }

    /**
     * Builds a type 1 task, which simulates progress; here timeout carries the total byte count.
     * Only the argument order tells the two constructors apart.
     */
    public DownloadRetryTask(DownloadSession owner, long timeout, List modules, List sessions, List pendingSessions) {
        this.type = 1;
        this.owner = owner;
        this.timeout = timeout;
        this.sessionList = sessions;
        this.moduleList = modules;
        this.pendingList = pendingSessions;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0: {
                DownloadSession owner = this.owner;
                List modules = this.moduleList;
                List sessions = this.sessionList;
                List pendingSessions = this.pendingList;
                long timeout = this.timeout;
                // Cancellation comes first: the state becomes status 6 with error -6 and no
                // download starts.
                if (owner.cancelled.get()) {
                    owner.updateState(6, -6, null, null, null, null, null);
                } else if (((SplitInstallListenerHolder) owner.listenerHolder).getListener() != null) {
                    owner.startDownload(modules, sessions, pendingSessions, timeout, false);
                } else {
                    owner.retry(sessions, pendingSessions, timeout);
                }
                break;
            }
            default: {
                DownloadSession owner2 = this.owner;
                long progress = this.timeout;
                List modules = this.moduleList;
                List sessions = this.sessionList;
                List pendingSessions = this.pendingList;
                Objects.requireNonNull(owner2);
                // Integer division: a total of 10 gives steps of 3, reporting 3, 6 and 9; a total
                // under 3 reports 0 each time.
                long stepSize = progress / (long)3;
                long downloaded = 0L;
                int step = 0;

                // advance the progress in three steps, stopping once the session has ended
                while(step < 3) {
                    ++step;
                    downloaded = Math.min(progress, downloaded + stepSize);
                    owner2.updateState(2, 0, downloaded, progress, null, null, null);
                    SystemClock.sleep(DownloadSession.POLL_DELAY_MS);
                    SplitInstallSessionState state = owner2.currentState();
                    // Checked after each POLL_DELAY_MS sleep, so a stop can lag by up to one
                    // delay.
                    if (state.getStatus() == 9 || state.getStatus() == 7 || state.getStatus() == 6) {
                        return;
                    }
                }

                // After all three steps a type 0 task with the same lists is queued, passing the
                // total as its timeout.
                owner2.executor.execute(new DownloadRetryTask(owner2, modules, sessions, pendingSessions, progress));
                break;
            }
        }

    }
}
