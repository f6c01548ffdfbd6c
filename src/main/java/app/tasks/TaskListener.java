package app.tasks;

/**
 * Listener for a {@link Task} completion, regardless of success or failure.
 */
public interface TaskListener<ResultT> {

  /**
   * Called on every completion, so implementations filter by outcome themselves.
   */
  void onComplete(Task task);
}
