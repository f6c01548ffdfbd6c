/*
 * Holds pending TaskListeners and drains them when a task completes. A polled listener leaves the
 * queue, so it runs once. The completing flag lets one thread drain at a time, and the running
 * loop also picks up listeners added during a drain.
 */
package app.tasks;

import androidx.annotation.GuardedBy;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Notifies and stores listeners for a {@link Task} completion.
 */
public final class ListenerQueue<ResultT> {

  public final Object lock = new Object();
  @GuardedBy("lock")
  public Queue<TaskListener<ResultT>> pendingListeners;
  @GuardedBy("lock")
  public boolean completing;

  public final void addListener(TaskListener<ResultT> listener) {
    synchronized (lock) {
      if (pendingListeners == null) {
        pendingListeners = new ArrayDeque<>();
      }

      pendingListeners.add(listener);
    }
  }
    
  public final void notifyListeners(Task task) {
    TaskListener<ResultT> listener;
    synchronized (lock) {
      // A null queue means no listener was ever added; another drain in progress will reach any
      // listener queued now.
      if (pendingListeners == null || completing) {
        return;
      }
      completing = true;
    }
    while (true) {
      synchronized (lock) {
        listener = pendingListeners.poll();
        if (listener == null) {
          // Cleared under the lock together with the empty check, so a later add is drained by the
          // next notify.
          completing = false;
          return;
        }
      }
      // Run outside the lock so a listener can add listeners or query the task without blocking.
      listener.onComplete(task);
    }
  }
}
