/*
 * Delivers one finished task to the right kind of callback, picked by the forwarder's class.
 */
package app.tasks;

/**
 * What a forwarder hands to its executor: calls that forwarder's listener with the task, its
 * result or its exception. The listener runs under the forwarder's lock, as in its null check.
 */
public final class CompletionRunnable implements Runnable {
  public final TaskListener listener;
  public final Task task;

  public CompletionRunnable(TaskListener listener, Task task) {
    this.listener = listener;
    this.task = task;
  }

  @Override
  public final void run() {
    // A listener that is neither a CompletionListener nor a SuccessForwarder is cast to
    // FailureForwarder.
    if (listener instanceof CompletionListener) {
      CompletionListener forwarder = (CompletionListener) listener;
      synchronized (forwarder.lock) {
        // A callback that was cleared before this runs is skipped, not called.
        if (forwarder.onCompleteListener != null) {
          forwarder.onCompleteListener.onComplete(task);
        }
      }
    } else if (listener instanceof SuccessForwarder) {
      SuccessForwarder forwarder = (SuccessForwarder) listener;
      synchronized (forwarder.lock) {
        if (forwarder.onSuccessListener != null) {
          // The success callback gets only the result value, and the failure callback gets only
          // the exception.
          forwarder.onSuccessListener.onSuccess(task.getResultValue());
        }
      }
    } else {
      FailureForwarder forwarder = (FailureForwarder) listener;
      synchronized (forwarder.lock) {
        if (forwarder.onFailureListener != null) {
          forwarder.onFailureListener.onFailure(task.getException());
        }
      }
    }
  }
}
