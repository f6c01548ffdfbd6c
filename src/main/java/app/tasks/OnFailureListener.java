package app.tasks;

/**
 * Listener for a task failure.
 */
public interface OnFailureListener {

  /** Called when the Task fails. */
  public void onFailure(Exception e);
}
