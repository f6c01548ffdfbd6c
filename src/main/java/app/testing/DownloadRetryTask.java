package app.testing;

import android.os.SystemClock;

import app.splitinstall.SplitInstallSessionState;

import java.util.List;
import java.util.Objects;

public final class DownloadRetryTask implements Runnable {
    public final DownloadSession owner;
    public final List moduleList;
    public final List moduleNames;
    public final List languages;
    public final long totalBytes;
    public final int type;

    /**
     * Builds a type 0 task, which ends the download: cancelled, installed by the installer, or
     * marked installed when there is none.
     */
    public DownloadRetryTask(DownloadSession owner, List modules, List moduleNames, List languages, long totalBytes) {
        this.type = 0;
        this.owner = owner;
        this.moduleList = modules;
        this.moduleNames = moduleNames;
        this.languages = languages;
        this.totalBytes = totalBytes;
    }

    /**
     * Builds a type 1 task, which simulates progress up to the total byte count.
     * Only the argument order tells the two constructors apart.
     */
    public DownloadRetryTask(DownloadSession owner, long totalBytes, List modules, List moduleNames, List languages) {
        this.type = 1;
        this.owner = owner;
        this.totalBytes = totalBytes;
        this.moduleNames = moduleNames;
        this.moduleList = modules;
        this.languages = languages;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0: {
                DownloadSession owner = this.owner;
                List modules = this.moduleList;
                List moduleNames = this.moduleNames;
                List languages = this.languages;
                long totalBytes = this.totalBytes;
                // Cancellation comes first: the state becomes status 6 with error -6 and no
                // download starts.
                if (owner.cancelled.get()) {
                    owner.updateState(6, -6, null, null, null, null, null);
                } else if (owner.listenerHolder.getListener() != null) {
                    owner.install(modules, moduleNames, languages, totalBytes, false);
                } else {
                    owner.markInstalled(moduleNames, languages, totalBytes);
                }
                break;
            }
            default: {
                DownloadSession owner2 = this.owner;
                long totalBytes = this.totalBytes;
                List modules = this.moduleList;
                List moduleNames = this.moduleNames;
                List languages = this.languages;
                Objects.requireNonNull(owner2);
                // Integer division: a total of 10 gives steps of 3, reporting 3, 6 and 9; a total
                // under 3 reports 0 each time.
                long stepSize = totalBytes / 3;
                long downloaded = 0L;
                int step = 0;

                // advance the progress in three steps, stopping once the session has ended
                while(step < 3) {
                    ++step;
                    downloaded = Math.min(totalBytes, downloaded + stepSize);
                    owner2.updateState(2, 0, downloaded, totalBytes, null, null, null);
                    SystemClock.sleep(DownloadSession.POLL_DELAY_MS);
                    SplitInstallSessionState state = owner2.currentState();
                    // Checked after each POLL_DELAY_MS sleep, so a stop can lag by up to one
                    // delay.
                    if (state.getStatus() == 9 || state.getStatus() == 7 || state.getStatus() == 6) {
                        return;
                    }
                }

                // After all three steps a type 0 task with the same lists and total is queued.
                owner2.executor.execute(new DownloadRetryTask(owner2, modules, moduleNames, languages, totalBytes));
                break;
            }
        }

    }
}
