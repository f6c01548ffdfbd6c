/*
 * Collects the per-module error-code map and an optional default code, then builds a
 * LocalTestingConfig. build fails unless the map was set, and it stores an unmodifiable view of
 * the map, so the map cannot be modified through the config's getter.
 */
package app.testing;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class SplitInstallErrorCodeBuilder {
    public Integer defaultErrorCode;
    public Map<String, Integer> splitInstallErrorCodeByModule;

    public SplitInstallErrorCodeBuilder() {
    }

    public final TestingConfig build() {
        if (this.splitInstallErrorCodeByModule == null) {
            throw new IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set");
        }
        Map<String, Integer> map = Collections.unmodifiableMap(splitInstallErrorCodeByModule);
        Objects.requireNonNull(map, "Null splitInstallErrorCodeByModule");
        this.splitInstallErrorCodeByModule = map;
        return new LocalTestingConfig(this.defaultErrorCode, this.splitInstallErrorCodeByModule);
    }
}
