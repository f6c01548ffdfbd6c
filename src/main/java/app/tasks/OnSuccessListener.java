package app.tasks;

/**
 * Listener for a task success.
 */
public interface OnSuccessListener<ResultT> {

  /** Called when the Task succeeds. */
  public void onSuccess(ResultT result);
}
