/*
 * Drives the download screen from MainActivity using the helpers imported from ModItemScreenTest.
 * Each test starts with two coins and the dialog ad unit listed as no fill, opens a pack's details
 * from the home list and taps download. The end of a download is simulated by setting the shadow
 * request's status and broadcasting completion. The tests then check which of the spinner, back
 * button and open button are visible, the toast, the navigation destination and the intent fired
 * when the file is opened.
 */
package com.torravik.mods.minecraft.texture_pack;

import static com.torravik.mods.minecraft.texture_pack.ModItemScreenTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: the download screen, reached by downloading a pack (2 coins) or by the shop button. */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity a;

    @Before
    public void launch() {
        // Set before the launch so that tapping a pack is expected to open its details with no
        // dialog ad in between.
        System.setProperty("ads.stub.nofill", app.getString(R.string.ads_dialog));
        // Two coins pay for exactly one download, so the download goes ahead without the
        // rewarded-ad path that a lower balance triggers.
        app.getSharedPreferences("bank", 0).edit().putInt("downloadCoins", 2).commit();
        a = Screens.launch();
    }

    @After
    public void clearAds() {
        // Clearing the property stops the no-fill setting from leaking into other test classes in
        // the same JVM.
        System.clearProperty("ads.stub.nofill");
    }

    /**
     * Looked up on every call because navigation swaps the primary fragment; a cached view would
     * belong to a screen that was already left.
     */
    private View screen() {
        return current(a).requireView();
    }

    private boolean shows(int id) {
        return shown(screen(), id);
    }

    @Test
    public void followsTheDownloadUntilItsFileCanBeOpened() {
        long id = download(a, openDetails(a, 3));
        // Pack index 3 is Clear Glass; waiting for ad_frame as well lets the screen finish its
        // setup before the visibilities are checked.
        Screens.waitFor(() -> Screens.text(screen(), R.id.title).equals("Clear Glass") && shows(R.id.ad_frame));
        assertTrue(shows(R.id.downloadingSpinner) && shows(R.id.button) && !shows(R.id.openModButton));
        finish(id, DownloadManager.STATUS_SUCCESSFUL);
        Screens.waitFor(() -> shows(R.id.openModButton) && !shows(R.id.downloadingSpinner) && !shows(R.id.button));
        screen().findViewById(R.id.openModButton).performClick();
        // An always-true wait is used as a settling step before the next started activity is read.
        Screens.waitFor(() -> true);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file name in the content URI is the pack's zip name, under the mods path of the
        // app's file provider.
        assertEquals("content://com.torravik.mods.minecraft.texture_pack.fileprovider/mods/clear-glass.zip", view.getData().toString());
    }

    @Test
    public void aFailedDownloadShowsTheErrorToast() {
        long id = download(a, openDetails(a, 1));
        Screens.waitFor(() -> shows(R.id.downloadingSpinner));
        finish(id, DownloadManager.STATUS_FAILED);
        // A failure is reported only as a toast; the check that follows makes sure neither the
        // spinner nor the open button stays visible.
        Screens.waitFor(() -> app.getString(R.string.error_download_error_try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shows(R.id.downloadingSpinner) && !shows(R.id.openModButton));
    }

    @Test
    public void theButtonGoesBackToThePackDetailsShowingTheDownload() {
        // The returned id is unused because this download never finishes, so the details screen
        // must show it as still in progress.
        download(a, openDetails(a, 2));
        screen().findViewById(R.id.button).performClick();
        Screens.waitFor(() -> destination(a) == R.id.mod_item_fragment && current(a).getView() != null
                && Screens.text(screen(), R.id.title).equals("Medieval Stone")
                && shows(R.id.downloadingSpinner) && !shows(R.id.downloadButton) && !shows(R.id.openModButton));
    }

    @Test
    public void theShopButtonOpensTheScreenWhichRequestsAndLaunchesTheReview() {
        a.findViewById(R.id.shop_btn).performClick();
        Screens.waitFor(() -> destination(a) == R.id.download_fragment && current(a).getView() != null
                && Screens.text(screen(), R.id.title).equals("Faithful Blocks"));
        // Both review events are matched by message prefix on the analytics log tag through
        // logged().
        Screens.waitFor(() -> logged("ReviewManager.RequestReceived") && logged("ReviewManager.ReviewFlowCompleted"));
        // Leaving pops the screen, which ends its wait for a download that was never started.
        a.getOnBackPressedDispatcher().onBackPressed();
        // Waiting for home confirms the back press popped the download screen rather than leaving
        // it in place.
        Screens.waitFor(() -> destination(a) == R.id.navigation_home);
    }
}
