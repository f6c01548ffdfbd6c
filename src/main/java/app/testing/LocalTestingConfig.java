/*
 * Value object holding the error codes a split-install test setup should report: an optional
 * default and a per-module map. Equality works against any TestingConfig through its two getters,
 * and hashCode mixes the same two values so equal configs hash alike.
 */
package app.testing;

import androidx.annotation.Nullable;

import java.util.Map;

public final class LocalTestingConfig extends TestingConfig {
    public final Integer defaultSplitInstallErrorCode;
    /**
     * Expected non-null: equals and hashCode call into it directly, and the builder refuses to
     * build without it.
     */
    public final Map<String, Integer> splitInstallErrorCodeByModule;

    public LocalTestingConfig(Integer defaultSplitInstallErrorCode, Map splitInstallErrorCodeByModule) {
        this.defaultSplitInstallErrorCode = defaultSplitInstallErrorCode;
        this.splitInstallErrorCodeByModule = splitInstallErrorCodeByModule;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof TestingConfig) {
            TestingConfig config = (TestingConfig) obj;
            Integer fcode = this.defaultSplitInstallErrorCode;
            // Two null defaults count as equal; otherwise the boxed Integer values are compared,
            // not references.
            if (fcode == null ? config.getDefaultSplitInstallErrorCode() == null : fcode.equals(config.getDefaultSplitInstallErrorCode())) {
                return this.splitInstallErrorCodeByModule.equals(config.getSplitInstallErrorCodeByModule());
            }
        }
        return false;
    }
    @Override
    public final int hashCode() {
        int roundedDefaultSplitInstallErrorCode;
        if(this.defaultSplitInstallErrorCode == null){
            roundedDefaultSplitInstallErrorCode = 0;
        }else {
            roundedDefaultSplitInstallErrorCode = this.defaultSplitInstallErrorCode.hashCode();
        }

        // A null default hashes as 0; with an empty map the result is (0 ^ 1000003) * 1000003,
        // which overflows int to -721379959.
        return (roundedDefaultSplitInstallErrorCode ^ 1000003) * 1000003 ^ this.splitInstallErrorCodeByModule.hashCode();
    }
    @Override
    public final String toString() {
        return "LocalTestingConfig{defaultSplitInstallErrorCode=" + this.defaultSplitInstallErrorCode + ", splitInstallErrorCodeByModule=" + this.splitInstallErrorCodeByModule + "}";
    }

    @Override
    @Nullable
    public final Integer getDefaultSplitInstallErrorCode() {
        return defaultSplitInstallErrorCode;
    }

    @Override
    public final Map<String, Integer> getSplitInstallErrorCodeByModule() {
        return splitInstallErrorCodeByModule;
    }
}
