/*
 * Static helpers that create already-completed tasks and block on a task. await returns at once
 * for a completed task. Otherwise it registers one LatchListener for both success and failure on
 * the background executor and waits on its latch before reading the outcome.
 */
package app.tasks;

import androidx.annotation.NonNull;

import sync.LatchListener;

import java.util.concurrent.ExecutionException;

public final class Tasks {

  public static <ResultT> Task forResult(ResultT resultT) {
    Task task = new Task<ResultT>();
    task.setResult(resultT);
    
    return task;
  }

  public static <ResultT> Task forException(Exception e) {
    Task task = new Task<ResultT>();
    task.setException(e);

    return task;
  }

  public static <ResultT> ResultT getResult(Task task) throws ExecutionException {
    ResultT resultT;
    if (task.isSuccessful()) {
      resultT = (ResultT) task.getResultValue();
    } else {
      // The task's exception becomes the cause, which may be null if the task is not yet complete.
      throw new ExecutionException(task.getException());
    }

    return resultT;
  }

  public static <ResultT> ResultT await(@NonNull Task task)
      throws InterruptedException, ExecutionException {
    Preconditions.checkNotNull(task, "Task must not be null");
    boolean complete;
    // Completion is read under the task's lock so the flag is seen consistently with setResult and
    // setException.
    synchronized (task.lock) {
      complete = task.complete;
    }
    if (complete) {
      return getResult(task);
    }
    LatchListener latchListener = new LatchListener(3);
    // One listener is registered for both outcomes, so whichever fires releases the latch.
    task.addOnSuccessListener(TaskExecutors.backgroundExecutor, latchListener);
    task.addOnFailureListener(TaskExecutors.backgroundExecutor, latchListener);
    // Blocks the calling thread until a listener runs on the background executor.
    latchListener.latch.await();
    return getResult(task);
  }
}
