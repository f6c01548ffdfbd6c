/*
 * Tests the app's start-up end to end: consent, the splash ad, the main screen and coins earned
 * from the toolbar. Each test steers the ad and consent stubs through system properties set before
 * launch. Every launch waits in Screens.start for the home list, then assertMainScreen checks the
 * zero balance, the bottom banner and the first row. The cases cover consent obtained through the
 * form, no-fill ad units, consent that is not required or a form that fails to load, and a
 * rewarded ad raising the balance.
 */
package com.torravik.mods.minecraft.texture_pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.consent_sdk.ConsentSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: consent, the splash interstitial, the main screen and coins from the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void clearSettings() {
        // System properties outlive a test in the same JVM, so every property a test may set is
        // cleared here.
        System.clearProperty("ads.stub.nofill");
        System.clearProperty("consent.stub.status");
        System.clearProperty("consent.stub.formError");
    }

    private static void assertMainScreen(MainActivity activity) {
        View screen = activity.getWindow().getDecorView();
        assertEquals("0", Screens.text(screen, R.id.bank_balance));
        ViewGroup banner = activity.findViewById(R.id.banner_bottom);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner holder's first child must be an AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals("Faithful Blocks", Screens.text(Screens.rows(activity).get(0), R.id.mod_title));
    }

    @Test
    public void consentAndSplashAdLeadToTheMainScreen() {
        ActivityController<MainActivity> controller = Screens.start(Robolectric.buildActivity(MainActivity.class));
        MainActivity activity = controller.get();
        assertMainScreen(activity);
        // The consent form was shown and its answer kept.
        assertEquals(3, ConsentSdk.get(activity).getConsentInformation().getConsentStatus());
        App app = (App) activity.getApplication();
        assertSame(activity, app.currentActivity.getValue());
        // The end of an older activity leaves the newer one current; the current one's end clears it.
        ActivityController<MainActivity> newer = Screens.start(Robolectric.buildActivity(MainActivity.class));
        controller.pause().stop().destroy();
        // An already-true condition only flushes the queued tasks once, which lets the first
        // activity's destroy callbacks run.
        Screens.waitFor(() -> true);
        assertSame(newer.get(), app.currentActivity.getValue());
        newer.pause().stop().destroy();
        Screens.waitFor(() -> app.currentActivity.getValue() == null);
    }

    @Test
    public void contentComesWhenTheSplashAndListAdsHaveNoFill() {
        // TestAdServer answers both listed units with a no-fill error.
        System.setProperty("ads.stub.nofill", "ca-app-pub-0000000000000000/0000000001,ca-app-pub-0000000000000000/0000000005");
        MainActivity activity = Screens.launch();
        assertMainScreen(activity);
        assertEquals(5, Screens.rows(activity).size());
    }

    @Test
    public void consentNotRequiredOrFailedFormStillReachesTheContent() {
        System.setProperty("consent.stub.status", "NOT_REQUIRED");
        MainActivity activity = Screens.launch();
        // 1 is NOT_REQUIRED, the stub's starting status under this setting. It is still 1, so no
        // form stored OBTAINED.
        assertEquals(1, ConsentSdk.get(activity).getConsentInformation().getConsentStatus());
        // NOT_REQUIRED is still set, so the second launch meets both settings at once.
        System.setProperty("consent.stub.formError", "true");
        assertMainScreen(Screens.launch());
    }

    @Test
    public void coinBalanceOpensTheRewardedDialogAndItsRewardRaisesTheBalance() {
        MainActivity activity = Screens.launch();
        activity.findViewById(R.id.bank_balance).performClick();
        Screens.waitFor(() -> activity.rewardIntro.isAdded());
        // 2 is the stub's default reward amount added to the starting 0.
        Screens.waitFor(() -> "2".equals(Screens.text(activity.getWindow().getDecorView(), R.id.bank_balance)));
        Screens.waitFor(() -> !activity.rewardIntro.isAdded());
    }
}
