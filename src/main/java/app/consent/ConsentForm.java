/*
 * Shows a consent form over an activity and reports its dismissal through a listener, whose
 * FormError argument may be null.
 */
package app.consent;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

public interface ConsentForm {
    void show(@RecentlyNonNull Activity activity, @RecentlyNonNull OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
