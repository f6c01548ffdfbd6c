package app.tasks;

/**
 * Exception that wraps a throwable.
 */
public class WrappedTaskException extends TaskException {
  /**
   * Task.getResultValue throws this to rethrow a stored failure as an unchecked exception.
   */
  public WrappedTaskException(Throwable cause) {
    super(cause);
  }
}
