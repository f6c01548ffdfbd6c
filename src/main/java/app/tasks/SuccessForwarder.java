/*
 * Wraps an OnSuccessListener as a TaskListener: when a completed task succeeded, it hands the task
 * to its executor inside a CompletionRunnable; failed tasks are ignored.
 */
package app.tasks;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Forwards the success of a {@link Task} to a {@link OnSuccessListener}.
 */
public final class SuccessForwarder<ResultT> implements TaskListener<ResultT> {

  public final Object lock = new Object();
  public final Executor executor;
  @GuardedBy("lock")
  @Nullable
  public final OnSuccessListener<? super ResultT> onSuccessListener;

  @Override
  public final void onComplete(Task task) {
    // Notified only after completion, so true here means the task finished without an exception.
    if (task.isSuccessful()) {
      synchronized (lock) {
        if (onSuccessListener == null) {
          return;
        }
      }
      // Scheduled outside the lock so posting never runs while the lock is held.
      executor.execute(new CompletionRunnable(this, task));
    }
  }

  public SuccessForwarder(Executor executor, OnSuccessListener<? super ResultT> listener) {
    this.executor = executor;
    onSuccessListener = listener;
  }
}
