/*
 * Wraps an OnCompleteListener as a TaskListener: when the task completes, successfully or not, it
 * hands the task to its executor inside a CompletionRunnable.
 */
package app.tasks;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Forwards the completion of a {@link Task} to a {@link OnCompleteListener}.
 */
public final class CompletionListener<ResultT> implements TaskListener<ResultT> {

  public final Object lock = new Object();
  public final Executor executor;
  @GuardedBy("lock")
  @Nullable
  public final OnCompleteListener<ResultT> onCompleteListener;

  @Override
  public final void onComplete(Task task) {
    synchronized (lock) {
      // With a null listener nothing is scheduled.
      if (onCompleteListener == null) {
        return;
      }
    }
    // Posted outside the lock so the lock is not held while the executor runs or queues the work.
    executor.execute(new CompletionRunnable(this, task));
  }

  public CompletionListener(Executor executor, OnCompleteListener<ResultT> listener) {
    this.executor = executor;
    onCompleteListener = listener;
  }
}
