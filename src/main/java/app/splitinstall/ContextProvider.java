package app.splitinstall;

import android.content.Context;

import java.util.Objects;

import app.internal.InstanceProvider;

/**
 * Supplies the holder's Context, typed through get() or as Object through provide(). Both read the
 * holder's field on every call, so a later value is picked up, and both throw NullPointerException
 * with the same message when it is null.
 */
public final class ContextProvider implements InstanceProvider {
    public final AppContextHolder holder;

    public ContextProvider(AppContextHolder appContextHolder) {
        this.holder = appContextHolder;
    }

    public final Context get() {
        Context context = this.holder.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    @Override // app.internal.InstanceProvider
    public final Object provide() {
        Context context = this.holder.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
