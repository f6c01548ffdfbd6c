/*
 * Carries optional debug settings for a consent request; the constructor copies them from a
 * builder whose public field may stay null.
 */
package app.consent;

import androidx.annotation.Nullable;

public class ConsentRequestParameters {
    @Nullable
    public final ConsentDebugSettings debugSettings;

    public ConsentRequestParameters(Builder builder) {
        this.debugSettings = builder.debugSettings;
    }

    public static final class Builder {
        @Nullable
        public ConsentDebugSettings debugSettings;

    }
}
