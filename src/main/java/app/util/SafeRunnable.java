package app.util;

/**
 * Subclasses put their work in runSafety(). run() never lets a Throwable escape.
 */
public abstract class SafeRunnable implements Runnable {
    @Override
    public void run() {
        try {
            runSafety();
        } catch (Throwable ignored) {
            // Any error thrown by the task is deliberately swallowed
        }
    }

    public abstract void runSafety();
}
