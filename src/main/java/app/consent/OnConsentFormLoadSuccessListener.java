/*
 * Callback that receives the loaded ConsentForm when loading succeeds.
 */
package app.consent;

import androidx.annotation.RecentlyNonNull;

public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm consentForm);
}
