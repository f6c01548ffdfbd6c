package app.splitinstall;

import android.content.Context;

/**
 * Holds a Context that ContextProvider reads on each request.
 */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
