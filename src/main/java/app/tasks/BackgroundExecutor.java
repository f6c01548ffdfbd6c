/*
 * An executor that hands work to a cached pool, which reuses idle threads and makes new ones when
 * all are busy.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each command on a pooled daemon thread, never on the caller's (main) thread. Idle threads
 * end after a minute.
 */
public final class BackgroundExecutor implements Executor {

  public final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
    Thread thread = new Thread(runnable, "TaskBackground");
    // Daemon threads do not keep the JVM from exiting.
    thread.setDaemon(true);
    return thread;
  });

  @Override
  public final void execute(Runnable command) {
    pool.execute(command);
  }
}
