/*
 * Lets one thread wait on a task: it is registered for both outcomes and the waiter blocks on the
 * latch, which opens on the first result of either kind.
 */
package sync;

import app.tasks.OnFailureListener;
import app.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

/**
 * Releases its latch on either outcome: success or failure counts it all the way down, so a
 * waiter returns whatever the count.
 */
public final class LatchListener implements OnSuccessListener<Object>, OnFailureListener {
  public final CountDownLatch latch;

  public LatchListener(int count) {
    latch = new CountDownLatch(count);
  }

  @Override
  public final void onSuccess(Object result) {
    release();
  }

  @Override
  public final void onFailure(Exception e) {
    release();
  }

  private void release() {
    // Counting down to zero opens a latch of any size, such as 3, in one call; later calls find 0
    // and stop at once.
    while (latch.getCount() > 0L) {
      latch.countDown();
    }
  }
}
