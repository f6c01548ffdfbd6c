/*
 * Builds two lookup tables once, when the class loads: one maps each code to its constant name,
 * the other maps it to that name in lower case.
 */
package app.errors;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Each split-install error code's constant name and its anchor on the SplitInstallErrorCode
 * documentation page.
 */
public final class ErrorCodeNames {
    public static final Map<Integer, String> names = new HashMap<>();
    public static final Map<Integer, String> anchors = new HashMap<>();

    static {
        String[] constants = {"ACTIVE_SESSIONS_LIMIT_EXCEEDED", "MODULE_UNAVAILABLE", "INVALID_REQUEST",
                "SESSION_NOT_FOUND", "API_NOT_AVAILABLE", "NETWORK_ERROR", "ACCESS_DENIED",
                "INCOMPATIBLE_WITH_EXISTING_SESSION", "SERVICE_DIED", "INSUFFICIENT_STORAGE",
                "SPLITCOMPAT_VERIFICATION_ERROR", "SPLITCOMPAT_EMULATION_ERROR", "SPLITCOMPAT_COPY_ERROR",
                "PLAY_STORE_NOT_FOUND", "APP_NOT_OWNED"};
        // -1 to -15 in order, then -100.
        for (int i = 0; i < constants.length; i++) {
            // For example, i = 0 gives -1 for ACTIVE_SESSIONS_LIMIT_EXCEEDED, and i = 14 gives -15
            // for APP_NOT_OWNED.
            put(-(i + 1), constants[i]);
        }
        put(-100, "INTERNAL_ERROR");
    }

    private static void put(int code, String name) {
        names.put(code, name);
        // Locale.ROOT makes the lower-casing the same on every device, so INVALID_REQUEST always
        // becomes invalid_request.
        anchors.put(code, name.toLowerCase(Locale.ROOT));
    }
}
