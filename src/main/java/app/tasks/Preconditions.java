/*
 * Each check throws with the given message when it fails and otherwise returns quietly.
 */
package app.tasks;

/**
 * Argument and state checks for the task API.
 */
public final class Preconditions {

  public static void checkState(boolean condition, Object message) {
    if (!condition) {
      throw new IllegalStateException(String.valueOf(message));
    }
  }

  public static <T> T checkNotNull(T value, Object message) {
    if (value == null) {
      throw new NullPointerException(String.valueOf(message));
    }
    // Returning the value lets the check be used inline in an assignment.
    return value;
  }
}
