/*
 * Immutable pair of a numeric error code and a message, both fixed at construction.
 */
package app.consent;

import androidx.annotation.RecentlyNonNull;

public class FormError {
    public final int errorCode;
    public final String message;

    public FormError(int errorCode, @RecentlyNonNull String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
