// Stand-in for the User Messaging Platform (not served here): hands out the consent information and the consent form.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.consent.ConsentForm;
import app.consent.FormError;
import app.consent.OnConsentFormLoadFailureListener;
import app.consent.OnConsentFormLoadSuccessListener;

public final class ConsentSdk {
    private final Context context;

    private ConsentSdk(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static ConsentSdk get(Context context) {
        return new ConsentSdk(context);
    }

    /** The consent information, kept in SharedPreferences. */
    public StoredConsentInformation getConsentInformation() {
        return new StoredConsentInformation(context);
    }

    public FormLoader getFormLoader() {
        return new FormLoader();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public final class FormLoader {
        /** Posts the loaded form, or a FormError when "consent.stub.formError" is "true". */
        public void load(final OnConsentFormLoadSuccessListener success, final OnConsentFormLoadFailureListener failure) {
            post(() -> {
                if (Boolean.parseBoolean(System.getProperty("consent.stub.formError", "false"))) {
                    failure.onConsentFormLoadFailure(new FormError(1, "Consent form could not be loaded (stand-in setting)."));
                } else {
                    success.onConsentFormLoadSuccess(new Form());
                }
            });
        }
    }

    /** Showing the form records consent as obtained (3), then reports it dismissed with no error. */
    private final class Form implements ConsentForm {
        @Override
        public void show(Activity activity, final OnConsentFormDismissedListener listener) {
            // No form is drawn and the user makes no choice. The status becomes obtained at once,
            // where the real form waits for the user.
            new StoredConsentInformation(context).setStatus(StoredConsentInformation.OBTAINED);
            post(() -> listener.onConsentFormDismissed(null));
        }
    }
}
