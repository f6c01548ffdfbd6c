package app.tasks;

/**
 * Manages a Task's lifecycle, especially its completion.
 * 
 * @param <ResultT> The type of the result of the contained Task.
 */
public final class TaskCompletionSource<ResultT> {

  public final Task<ResultT> task = new Task<>();

  /**
   * Unlike Task.setException, a second completion returns false instead of throwing, so the first
   * outcome wins.
   */
  public final boolean trySetException(Exception exception) {
    Task<ResultT> task = this.task;
    synchronized (task.lock) {
      if (task.complete) {
        return false;
      }
      task.complete = true;
      task.exception = exception;
    }
    task.listenerQueue.notifyListeners(task);
    return true;
  }

  public final boolean trySetResult(ResultT result) {
    Task<ResultT> task = this.task;
    synchronized (task.lock) {
      if (task.complete) {
        return false;
      }
      task.complete = true;
      task.result = result;
    }
    task.listenerQueue.notifyListeners(task);
    return true;
  }
}
