package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that runs {@link Runnable}s on the thread managed by
 * the {@link Looper} returned by {@link Looper#getMainLooper()}.
 */
public final class MainThreadExecutor implements Executor {

  public final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public final void execute(Runnable command) {
    // Always posts, even when called on the main thread, so the command runs after the current
    // message.
    handler.post(command);
  }
}
