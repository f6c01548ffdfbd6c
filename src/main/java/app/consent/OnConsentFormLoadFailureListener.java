/*
 * Callback that receives the FormError when loading a consent form fails.
 */
package app.consent;

import androidx.annotation.RecentlyNonNull;

public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(@RecentlyNonNull FormError formError);
}
