package app.tasks;

import androidx.annotation.NonNull;

/**
 * Listener for when a task completes.
 *
 * @param <ResultT> The type of the returned result value from the Task.
 */
public interface OnCompleteListener<ResultT> {

  /** Called when the Task completes. */
  public void onComplete(@NonNull Task task);
}
