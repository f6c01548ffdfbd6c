package app.splitinstall;

import java.util.Set;

/**
 * Supplies a set of module names through one method.
 */
public interface ModuleNamesSource {
    Set<String> getModuleNames();
}
