/*
 * Holds the outcome of one asynchronous operation, a result or an exception, set once under lock.
 * Listeners are wrapped in forwarders and queued in listenerQueue. Setting the outcome, or adding
 * a listener to a task that is already complete, drains the queue, so late listeners still fire.
 * Completion listeners run on TaskExecutors.mainExecutor, while success and failure listeners use
 * the executor the caller passes.
 */
package app.tasks;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public final class Task<ResultT> {

  public final Object lock = new Object();

  public final ListenerQueue<ResultT> listenerQueue = new ListenerQueue<>();

  @GuardedBy("lock")
  public boolean complete;

  @GuardedBy("lock")
  public ResultT result;

  @GuardedBy("lock")
  public Exception exception;

  public final Task addOnCompleteListener(OnCompleteListener<ResultT> listener) {
    Executor executor = TaskExecutors.mainExecutor;
    listenerQueue.addListener(new CompletionListener<>(executor, listener));
    // Covers a listener added after completion, which would otherwise never be notified.
    notifyIfComplete();
    return this;
  }

  public final Task addOnFailureListener(Executor executor, OnFailureListener listener) {
    listenerQueue.addListener(new FailureForwarder<>(executor, listener));
    notifyIfComplete();
    return this;
  }

  public final Task addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
    listenerQueue.addListener(new SuccessForwarder<>(executor, listener));
    notifyIfComplete();
    return this;
  }

  @Nullable
  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  public final ResultT getResultValue() {
    ResultT resultT;
    synchronized (lock) {
      Preconditions.checkState(complete, "Task is not yet complete");
      Exception exception = this.exception;
      if (exception != null) {
        // The stored exception is rethrown wrapped in the unchecked WrappedTaskException.
        throw new WrappedTaskException(exception);
      } else {
        resultT = result;
      }
    }

    return resultT;
  }

  public final boolean isSuccessful() {
    synchronized (lock) {
      // A null exception counts as success, so setException(null) yields a successful task with a
      // null result.
      return complete && exception == null;
    }
  }

  public final void setException(Exception exception) {
    synchronized (lock) {
      // A second completion fails this check; TaskCompletionSource offers try methods that return
      // false instead.
      Preconditions.checkState(!complete, "Task is already complete");
      complete = true;
      this.exception = exception;
    }
    // Listeners are notified after the lock is released, so they can read the task without
    // blocking.
    listenerQueue.notifyListeners(this);
  }

  public final void setResult(ResultT result) {
    synchronized (lock) {
      Preconditions.checkState(!complete, "Task is already complete");
      complete = true;
      this.result = result;
    }
    listenerQueue.notifyListeners(this);
  }

  public final void notifyIfComplete() {
    synchronized (lock) {
      if (!complete) {
        return;
      }
    }
    listenerQueue.notifyListeners(this);
  }
}
