package app.tasks;

/**
 * Base exception for task errors.
 */
public abstract class TaskException extends RuntimeException {

  /**
   * Unchecked, so task failures can propagate without throws clauses.
   */
  public TaskException(String msg) {
    super(msg);
  }

  public TaskException(Throwable cause) {
    super(cause);
  }
}
