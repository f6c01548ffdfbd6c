/*
 * Restarts the consent flow when a shown consent form is dismissed: whatever FormError arrives, it
 * calls requestConsentInfo on its ConsentManager, which loads the form again and rechecks the
 * status.
 */
package app.ads.nativead;

import app.consent.ConsentForm;
import app.consent.FormError;
import kotlin.jvm.internal.Intrinsics;

public final class FormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager owner;

    public FormDismissListener(ConsentManager consentManager) {
        this.owner = consentManager;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager consentManager = this.owner;
        Intrinsics.checkNotNullParameter(consentManager, "this$0");
        consentManager.requestConsentInfo();
    }
}
