/*
 * Exercises the task library: when success, failure and complete listeners fire relative to
 * completion and the main looper, how await hands back a result or a failure across threads, and
 * that a task completes only once. A log of tagged strings records the order the listeners ran in.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
  private final List<String> log = new ArrayList<>();
  /**
   * Runs each listener on the calling thread, so its log entry shows up at once.
   */
  private final Executor direct = Runnable::run;

  /**
   * Complete listeners get no executor and log whether they ran on the main looper.
   */
  private void listen(Task task, String tag) {
    task.addOnSuccessListener(direct, r -> log.add(tag + " success " + r))
        .addOnFailureListener(direct, e -> log.add(tag + " failure " + e.getMessage()))
        .addOnCompleteListener(t -> log.add(tag + " complete " + (Looper.myLooper() == Looper.getMainLooper())));
  }

  @Test
  public void listenersBeforeAndAfterCompletionReachTheRightOnes() {
    TaskCompletionSource<String> ok = new TaskCompletionSource<>();
    listen(ok.task, "before");
    assertTrue(ok.trySetResult("r"));
    listen(ok.task, "after");
    // Complete listeners wait for the main looper; the direct executor ran the others at once.
    assertEquals(Arrays.asList("before success r", "after success r"), log);
    // Draining the main looper runs the queued complete listeners, in the order they were added.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("before success r", "after success r", "before complete true", "after complete true"), log);

    log.clear();
    // A task that has already failed when listened to still reports failure, then completion.
    Task failed = Tasks.forException(new Exception("boom"));
    listen(failed, "late");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("late failure boom", "late complete true"), log);
  }

  @Test
  public void awaitReturnsTheResultOrThrowsTheCause() throws Exception {
    java.util.concurrent.ExecutorService waiter = Executors.newSingleThreadExecutor();
    try {
      TaskCompletionSource<String> ok = new TaskCompletionSource<>();
      // await blocks, so it runs on another thread while this one completes the task.
      Future<Object> result = waiter.submit(() -> Tasks.await(ok.task));
      ok.trySetResult("done");
      // The timeout keeps a hung await from stalling the test.
      assertEquals("done", result.get(5, TimeUnit.SECONDS));

      TaskCompletionSource<String> bad = new TaskCompletionSource<>();
      Future<Object> failure = waiter.submit(() -> Tasks.await(bad.task));
      Exception cause = new IllegalStateException("no");
      bad.trySetException(cause);
      ExecutionException e = assertThrows(ExecutionException.class, () -> failure.get(5, TimeUnit.SECONDS));
      // The future wraps await's own ExecutionException, whose cause is the task's.
      assertSame(cause, e.getCause().getCause());
    } finally {
      waiter.shutdownNow();
    }
  }

  @Test
  public void completesOnceAndGuardsTheResult() {
    Task<String> task = new Task<>();
    // Reading a result before completion throws.
    assertThrows(IllegalStateException.class, task::getResultValue);
    task.setResult("a");
    // A second completion of a raw task throws, and the first result stands.
    assertThrows(IllegalStateException.class, () -> task.setException(new Exception()));
    assertEquals("a", task.getResultValue());

    TaskCompletionSource<String> source = new TaskCompletionSource<>();
    Exception cause = new Exception("x");
    assertTrue(source.trySetException(cause));
    // After the first completion, the try calls return false instead of throwing.
    assertFalse(source.trySetResult("late"));
    assertFalse(source.trySetException(new Exception()));
    // Reading a failed task's result throws a wrapper whose cause is the original exception.
    WrappedTaskException wrapped = assertThrows(WrappedTaskException.class, source.task::getResultValue);
    assertSame(cause, wrapped.getCause());
  }
}
