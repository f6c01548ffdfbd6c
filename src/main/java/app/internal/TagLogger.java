/*
 * Wraps android.util.Log for one tag and offers only the info level.
 */
package app.internal;

import android.util.Log;

import java.util.Locale;

/**
 * Logs under one tag, formatting the message only when the tag's level is enabled.
 */
public final class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public final void info(String format, Object... args) {
        if (Log.isLoggable(tag, Log.INFO)) {
            // Locale.US keeps numbers formatted the same on every device.
            Log.i(tag, String.format(Locale.US, format, args));
        }
    }
}
