/*
 * Receives consent-form load outcomes for a ConsentManager and turns them into a ConsentResult for
 * the manager's callback. On a successful load it stores the form on the manager and branches on
 * the consent status. Status 2 shows the form with a FormDismissListener, which asks for consent
 * info again once the form is dismissed. Other statuses report straight to the callback, and a
 * load failure reports a result carrying the FormError. All state lives on the owning manager;
 * this listener only reads and writes its fields.
 */
package app.ads.nativead;

import app.consent.ConsentForm;
import app.consent.ConsentInformation;
import app.consent.FormError;
import app.consent.OnConsentFormLoadFailureListener;
import app.consent.OnConsentFormLoadSuccessListener;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentInfoListener implements ConsentInformation.ConsentInfoUpdateFailureListener, ConsentInformation.ConsentInfoUpdateSuccessListener, OnConsentFormLoadSuccessListener, OnConsentFormLoadFailureListener {
    public final ConsentManager owner;

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ConsentManager consentManager = this.owner;
        Intrinsics.checkNotNullParameter(consentManager, "this$0");
        Intrinsics.checkNotNullExpressionValue(consentForm, "it");
        // Stored before branching because the show branch reads the form back from the manager's
        // field.
        consentManager.consentForm = consentForm;
        // The status is read again for each test, so up to three calls happen per load.
        if (consentManager.consentInformation.getConsentStatus() == 2) {
            ConsentForm consentForm2 = consentManager.consentForm;
            if (consentForm2 != null) {
                consentForm2.show(consentManager.activity, new FormDismissListener(consentManager));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("consentForm");
                throw null;
            }
        } else if (consentManager.consentInformation.getConsentStatus() == 1) {
            ConsentManager.ConsentCallback consentCallback = consentManager.callback;
            // A null callback means the result is dropped and nothing else happens.
            if (consentCallback != null) {
                // The four-argument constructor stores a null error whatever the third argument
                // is.
                consentCallback.onResult(new ConsentManager.ConsentResult(false, true, null, 4));
            }
        } else if (consentManager.consentInformation.getConsentStatus() == 3) {
            ConsentManager.ConsentCallback consentCallback2 = consentManager.callback;
            if (consentCallback2 != null) {
                consentCallback2.onResult(new ConsentManager.ConsentResult(true, true, null, 4));
            }
        } else {
            ConsentManager.ConsentCallback consentCallback3 = consentManager.callback;
            if (consentCallback3 != null) {
                consentCallback3.onResult(new ConsentManager.ConsentResult(true, false, null, 4));
            }
        }
    }

    /**
     * The int argument is not stored, so every instance behaves the same whichever role it is
     * registered for.
     */
    public ConsentInfoListener(ConsentManager consentManager, int i) {
        this.owner = consentManager;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        ConsentManager consentManager = this.owner;
        Intrinsics.checkNotNullParameter(consentManager, "this$0");
        ConsentManager.ConsentCallback consentCallback = consentManager.callback;
        if (consentCallback != null) {
            // The three-argument constructor keeps formError, so the callback can inspect the load
            // failure.
            consentCallback.onResult(new ConsentManager.ConsentResult(true, false, formError));
        }
    }

    /**
     * Matches onConsentFormLoadFailure except for the first boolean passed to ConsentResult.
     */
    public void notifyFailure(FormError formError) {
        ConsentManager consentManager = this.owner;
        Intrinsics.checkNotNullParameter(consentManager, "this$0");
        ConsentManager.ConsentCallback consentCallback = consentManager.callback;
        if (consentCallback != null) {
            consentCallback.onResult(new ConsentManager.ConsentResult(false, false, formError));
        }
    }
}
