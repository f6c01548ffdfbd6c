package app.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {

  /**
   * Shared instances. Completion listeners run on the main one, and await registers its latch on
   * the background one.
   */
  public static final Executor mainExecutor = new MainThreadExecutor();

  public static final Executor backgroundExecutor = new BackgroundExecutor();
}
