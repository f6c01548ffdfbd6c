/*
 * Holds the state for one consent flow tied to an Activity: consent information from ConsentSdk,
 * the form once loaded, and an optional callback that receives ConsentResult values.
 * requestConsentInfo starts a form load with ConsentInfoListener instances that read and write
 * these fields. When a shown form is dismissed, requestConsentInfo runs again, so the flow can
 * repeat until the status leads to a callback.
 */
package app.ads.nativead;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.ConsentSdk;

import app.consent.ConsentForm;
import app.consent.ConsentInformation;
import app.consent.FormError;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentManager {
    /**
     * Stays null until the first successful form load, when ConsentInfoListener assigns it.
     */
    public ConsentForm consentForm;
    public final Activity activity;
    /**
     * May be null; in that case every result is dropped.
     */
    public final ConsentCallback callback;
    public final ErrorDetails errorDetails;
    public final ConsentInformation consentInformation;

    public static final class ConsentResult {
        public final FormError error;

        /**
         * Only the error is kept; neither boolean argument is stored.
         */
        public ConsentResult(boolean z, boolean z2, FormError formError) {
            this.error = formError;
        }

        /**
         * Ignores formError and always stores null as the error.
         */
        public ConsentResult(boolean z, boolean z2, FormError formError, int i) {
            this.error = null;
        }
    }

    public static final class ErrorDetails {
        public String message;
        public Integer code;
    }

    public static final class ConsentFormException extends Exception {
        public final FormError formError;

        /**
         * Rejects a null formError, so the exception always carries one.
         */
        public ConsentFormException(FormError formError) {
            super();
            Intrinsics.checkNotNullParameter(formError, "formError");
            this.formError = formError;
        }
    }

    public interface ConsentCallback {
        void onResult(ConsentResult result);
    }

    public ConsentManager(Activity parentActivity, ConsentCallback callback, ErrorDetails errorDetails) {
        Intrinsics.checkNotNullParameter(parentActivity, "parentActivity");
        this.activity = parentActivity;
        this.callback = callback;
        this.errorDetails = errorDetails;
        // Fetched once here; later status checks call getConsentStatus on this same object.
        ConsentInformation consentInformation = ConsentSdk.get(parentActivity).getConsentInformation();
        Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(parentActivity as Context)");
        this.consentInformation = consentInformation;
    }

    public final void requestConsentInfo() {
        Activity activity = this.activity;
        // The int arguments are not stored, so each listener can handle either load outcome.
        ConsentInfoListener successListener = new ConsentInfoListener(this, 2);
        ConsentInfoListener failureListener = new ConsentInfoListener(this, 3);
        ConsentSdk.get(activity).getFormLoader().load(successListener, failureListener);
    }
}
