// Stand-in for the User Messaging Platform (not served here): consent status kept in the app's SharedPreferences.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.consent.ConsentInformation;
import app.consent.ConsentRequestParameters;

public final class StoredConsentInformation implements ConsentInformation {
    public static final int NOT_REQUIRED = 1, REQUIRED = 2, OBTAINED = 3;
    private final SharedPreferences prefs;

    StoredConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent_stub", Context.MODE_PRIVATE);
    }

    /** Stored status; before any is stored, REQUIRED, or NOT_REQUIRED when "consent.stub.status" says so. */
    @Override
    public int getConsentStatus() {
        // Starts at REQUIRED here, where the User Messaging Platform starts at UNKNOWN (0) until
        // an update.
        int initial = "NOT_REQUIRED".equals(System.getProperty("consent.stub.status")) ? NOT_REQUIRED : REQUIRED;
        return prefs.getInt("consent_status", initial);
    }

    void setStatus(int status) {
        prefs.edit().putInt("consent_status", status).commit();
    }

    @Override
    public boolean isConsentFormAvailable() {
        // Fixed true here, whatever the status.
        return true;
    }

    /** Nothing to refresh: the status lives on this device only. */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            ConsentInfoUpdateSuccessListener success, ConsentInfoUpdateFailureListener failure) {
    }
}
