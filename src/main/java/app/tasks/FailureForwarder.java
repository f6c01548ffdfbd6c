/*
 * Wraps an OnFailureListener as a TaskListener: once a completed task turns out to have failed, it
 * hands the task to its executor inside a CompletionRunnable.
 */
package app.tasks;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Forwards the failure of a {@link Task} to a {@link OnFailureListener}.
 */
public final class FailureForwarder<ResultT> implements TaskListener<ResultT> {

  public final Object lock = new Object();
  public final Executor executor;
  @GuardedBy("lock")
  @Nullable
  public final OnFailureListener onFailureListener;

  @Override
  public final void onComplete(Task task) {
    // The queue notifies only after completion, so false here means the task holds an exception.
    if (!task.isSuccessful()) {
      synchronized (lock) {
        if (onFailureListener == null) {
          return;
        }
      }
      // Called outside the lock, so the lock is not held while the executor runs.
      executor.execute(new CompletionRunnable(this, task));
    }
  }

  public FailureForwarder(Executor executor, OnFailureListener listener) {
    this.executor = executor;
    onFailureListener = listener;
  }
}
