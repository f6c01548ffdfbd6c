/*
 * Exposes the current consent status code and whether a form is available, and requests a refresh
 * of that state for an activity with the given parameters. The two listener interfaces declare no
 * methods here.
 */
package app.consent;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

public interface ConsentInformation {
    int getConsentStatus();

    boolean isConsentFormAvailable();

    void requestConsentInfoUpdate(@RecentlyNonNull Activity activity, @RecentlyNonNull ConsentRequestParameters consentRequestParameters, @RecentlyNonNull ConsentInfoUpdateSuccessListener consentInfoUpdateSuccessListener, @RecentlyNonNull ConsentInfoUpdateFailureListener consentInfoUpdateFailureListener);

    interface ConsentInfoUpdateFailureListener {
    }

    interface ConsentInfoUpdateSuccessListener {
    }
}
