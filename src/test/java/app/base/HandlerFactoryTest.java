/*
 * Checks that HandlerFactory builds a handler on the given looper and sets its asynchronous flag
 * exactly as asked, for both true and false.
 */
package app.base;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HandlerFactoryTest {
    @Test
    public void createHandler() {
        Looper looper = Looper.getMainLooper();
        Handler async = HandlerFactory.INSTANCE.createHandler(looper, true);
        // The handler must use the looper passed in, not the calling thread's.
        assertSame(looper, async.getLooper());
        // Handler.isAsynchronous() is hidden API; its backing field is read instead.
        assertTrue(ReflectionHelpers.<Boolean>getField(async, "mAsynchronous"));
        assertFalse(ReflectionHelpers.<Boolean>getField(HandlerFactory.INSTANCE.createHandler(looper, false), "mAsynchronous"));
    }
}
