package app.splitinstall;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared slot for a ModuleNamesSource, holding null until one is stored.
 */
public final class ModuleNamesSourceHolder {
    public static final AtomicReference<ModuleNamesSource> provider = new AtomicReference<>(null);
}
