/*
 * Tests the pack details screen and the download flow it starts, beginning from MainActivity's
 * home list. Coins are seeded in the bank preferences before each launch, and the dialog ad unit
 * is listed as no fill so pack taps go straight to the details. The static helpers find the
 * current fragment and destination, open a pack's details, tap download and read the download id,
 * check logged events and visibility, and simulate the download manager finishing;
 * DownloadScreenTest imports them. The tests cover the interstitial on entry, spending two coins,
 * the storage permission answer, the rewarded-ad path when coins are short, opening a finished
 * file and sharing.
 */
package com.torravik.mods.minecraft.texture_pack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the details screen of one texture pack, driven from the launched MainActivity. Its helpers serve DownloadScreenTest too. */
@RunWith(RobolectricTestRunner.class)
public class ModItemScreenTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * The same system service the app gets from the application, so shadowOf(dm) sees the requests
     * the app enqueued.
     */
    private final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    private MainActivity a;

    @Before
    public void setUp() {
        // Set for every test; aFailedRewardedLoadDepositsNothing overwrites it with a longer list
        // before it launches.
        System.setProperty("ads.stub.nofill", app.getString(R.string.ads_dialog));
    }

    @After
    public void clearAds() {
        System.clearProperty("ads.stub.nofill");
    }

    private void launch(int coins) {
        // commit writes synchronously, so the balance is in place before the activity reads it
        // during launch.
        app.getSharedPreferences("bank", 0).edit().putInt("downloadCoins", coins).commit();
        a = Screens.launch();
    }

    private int coins() {
        // The default of -1 tells a missing key apart from a zero balance.
        return app.getSharedPreferences("bank", 0).getInt("downloadCoins", -1);
    }

    static Fragment current(MainActivity a) {
        // The nav host's primary navigation fragment is the screen currently shown; it changes on
        // each navigation, so callers fetch it again instead of keeping it.
        return a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static int destination(MainActivity a) {
        return Navigation.findNavController(a, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /** Taps the pack's button on the home list; returns the details view once it shows the pack's title. */
    static View openDetails(MainActivity a, int index) {
        // Filtering on mod_action_button drops the ad rows, so index counts packs only: index 1 is
        // the second pack.
        View row = Screens.rows(a).stream().filter(r -> r.findViewById(R.id.mod_action_button) != null).collect(Collectors.toList()).get(index);
        // The title is read before the tap, so the wait can tell the new details screen from any
        // earlier one.
        String title = Screens.text(row, R.id.mod_title);
        row.findViewById(R.id.mod_action_button).performClick();
        // The view is also required to be non-null because the fragment can become current before
        // its view exists; requireView below then cannot throw.
        Screens.waitFor(() -> destination(a) == R.id.mod_item_fragment && current(a).getView() != null && title.equals(Screens.text(current(a).getView(), R.id.title)));
        return current(a).requireView();
    }

    /** Taps download on the details and returns the download id the download screen was opened with. */
    static long download(MainActivity a, View details) {
        details.findViewById(R.id.downloadButton).performClick();
        Screens.waitFor(() -> destination(a) == R.id.download_fragment);
        // The download screen receives the download manager's id in its arguments under
        // downloadId, so the returned value can be passed straight to finish().
        return current(a).requireArguments().getLong("downloadId");
    }

    static boolean logged(String event) {
        // Matches by message prefix on the analytics log tag, so events logged with extra
        // parameters still count.
        return ShadowLog.getLogsForTag("YandexMetrica").stream().anyMatch(l -> l.msg.startsWith(event));
    }

    static boolean shown(View root, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as hidden; an id missing from root
        // throws a NullPointerException.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The download manager reports the download finished with this status. */
    static void finish(long id, int status) {
        Context app = RuntimeEnvironment.getApplication();
        // The status goes on the shadow request before the broadcast, so the app's receiver sees
        // the final status when it queries the manager.
        shadowOf(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id)).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    @Test
    public void detailsShowThePackBetweenTwoAdsAfterTheInterstitial() {
        launch(0);
        // The interstitial has to be loaded before the tap so that entering the details shows it;
        // its identity is kept to notice the next load.
        Screens.waitFor(() -> a.interstitialManager.interstitialAd != null);
        Object beforeEntry = a.interstitialManager.interstitialAd;
        View details = openDetails(a, 2);
        assertEquals("Weathered stone, dark wood and iron for castle builders.", Screens.text(details, R.id.description));
        // A pack with no download shows only the download button, with neither the open button nor
        // the spinner.
        assertTrue(shown(details, R.id.downloadButton) && !shown(details, R.id.openModButton) && !shown(details, R.id.downloadingSpinner));
        // Both the top and bottom ad frames must appear, placing the pack's content between two
        // ads.
        Screens.waitFor(() -> shown(details, R.id.ad_frame) && shown(details, R.id.ad_frame_bottom));
        // The entry interstitial was shown and closed: the loader then loads the next one.
        Screens.waitFor(() -> a.interstitialManager.interstitialAd != beforeEntry);
    }

    @Test
    public void downloadSpendsTwoCoinsStoresTheRowAndOpensTheDownloadScreen() {
        // Three coins minus the two-coin price leaves 1, which is checked both in the preferences
        // and in the bank_balance text.
        launch(3);
        long id = download(a, openDetails(a, 1));
        assertTrue(logged("ModItemDownloadTapped"));
        assertEquals(1, coins());
        assertEquals("1", Screens.text(a.getWindow().getDecorView(), R.id.bank_balance));
        // The download screen gets the same pack index that openDetails used.
        assertEquals(1, current(a).requireArguments().getInt("index"));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        assertEquals("https://example.com/texture-packs/soft-pastel.zip", request.getUri().toString());
        // The file goes to mods/soft-pastel.zip under the app's external files folder, the same
        // relative path the content URI uses in the open-file tests.
        assertEquals(Uri.fromFile(new java.io.File(app.getExternalFilesDir(null), "mods/soft-pastel.zip")), request.getDestination());
        // Polled because the row reaches the repository's live list asynchronously; it must carry
        // this id, the downloading status and the request's URL.
        Screens.waitFor(() -> app.downloadsRepository.getDownloads().getValue().stream().anyMatch(row -> row.getDownloadId() == id
                && row.getStatus().equals("downloading") && row.getUrl().equals(request.getUri().toString())));
    }

    /** Issue 15: the answer to the storage request reaches the details screen's handler. */
    @Test
    public void theStoragePermissionAnswerDecidesTheDownload() {
        String storage = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // A true rationale flag makes the screen show the permission-required toast before it
        // requests the permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        // Android takes one request at a time per activity: each answer gets a fresh launch.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            launch(2);
            openDetails(a, 1).findViewById(R.id.downloadButton).performClick();
            // The tap does not download yet; it only records a permission request, which the loop
            // then answers by hand.
            Screens.waitFor(() -> shadowOf(a).getLastRequestedPermission() != null);
            assertEquals(app.getString(R.string.toast_error_write_permission_required), ShadowToast.getTextOfLatestToast());
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            assertArrayEquals(new String[]{storage}, request.requestedPermissions);
            // The shadow records the request without answering it, so the answer is delivered
            // directly to the activity.
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
            // A denial must cost nothing: the balance stays 2, nothing is enqueued and the screen
            // stays on the details.
            if (answer == PackageManager.PERMISSION_DENIED) {
                Screens.waitFor(() -> true);
                assertEquals(app.getString(R.string.error_toast_permissions_not_granted), ShadowToast.getTextOfLatestToast());
                assertEquals(2, coins());
                assertEquals(0, shadowOf(dm).getRequestCount());
                assertEquals(R.id.mod_item_fragment, destination(a));
            }
        }
        // The last pass of the loop answered GRANTED, so that launch's download goes ahead and
        // spends both coins.
        Screens.waitFor(() -> destination(a) == R.id.download_fragment);
        assertEquals(0, coins());
        assertEquals(1, current(a).requireArguments().getInt("index"));
        assertEquals("https://example.com/texture-packs/soft-pastel.zip", shadowOf(shadowOf(dm).getRequest(current(a).requireArguments().getLong("downloadId"))).getUri().toString());
    }

    @Test
    public void withTooFewCoinsTheRewardDepositsAndTheDownloadGoesOn() {
        launch(1);
        openDetails(a, 0).findViewById(R.id.downloadButton).performClick();
        // The rewarded dialog fragment is added with an empty tag, so it is found by that tag.
        Screens.waitFor(() -> current(a).getParentFragmentManager().findFragmentByTag("") != null);
        DialogFragment dialog = (DialogFragment) current(a).getParentFragmentManager().findFragmentByTag("");
        // A non-empty countdown label shows the dialog is up and counting before the flow moves on
        // by itself.
        Screens.waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing()
                && !Screens.text(dialog.requireView(), R.id.countdownLabel).isEmpty());
        Screens.waitFor(() -> destination(a) == R.id.download_fragment);
        assertTrue(logged("deposit_coins"));
        // One coin, plus the deposit, minus the two-coin price leaves 1, so the deposit here is
        // two coins.
        assertEquals(1, coins());
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    @Test
    public void aFailedRewardedLoadDepositsNothing() {
        // A comma-separated list: both the dialog and the rewarded units now fail to fill.
        System.setProperty("ads.stub.nofill", app.getString(R.string.ads_dialog) + "," + app.getString(R.string.ads_rewarded));
        launch(1);
        View details = openDetails(a, 0);
        details.findViewById(R.id.downloadButton).performClick();
        Screens.waitFor(() -> logged("RewardedInterLoadError"));
        // After the load error the dialog fragment is removed, leaving the user on the details
        // screen.
        Screens.waitFor(() -> current(a).getParentFragmentManager().findFragmentByTag("") == null);
        assertEquals(1, coins());
        assertEquals(0, shadowOf(dm).getRequestCount());
        assertEquals(R.id.mod_item_fragment, destination(a));
        // The download button stays, so the user can try again with the unchanged balance.
        assertTrue(shown(details, R.id.downloadButton));
    }

    @Test
    public void aCompleteDownloadShowsOpenWhichOffersTheFile() {
        launch(2);
        long id = download(a, openDetails(a, 3));
        // The download screen follows the row from before its ad shows; once left, it follows no more.
        Screens.waitFor(() -> shown(current(a).requireView(), R.id.ad_frame));
        // The view model is taken before leaving, so its state can still be read after the screen
        // has been popped.
        download.DownloadProcessViewModel left = new androidx.lifecycle.ViewModelProvider(current(a)).get(download.DownloadProcessViewModel.class);
        a.getOnBackPressedDispatcher().onBackPressed();
        finish(id, DownloadManager.STATUS_SUCCESSFUL);
        Screens.waitFor(() -> destination(a) == R.id.mod_item_fragment && current(a).getView() != null
                && shown(current(a).getView(), R.id.openModButton) && !shown(current(a).getView(), R.id.downloadButton));
        Screens.waitFor(() -> true);
        // It still reads downloading although the download succeeded, which shows the popped
        // screen stopped following the row.
        assertEquals("downloading", left.getState().getValue());
        current(a).requireView().findViewById(R.id.openModButton).performClick();
        Screens.waitFor(() -> true);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.torravik.mods.minecraft.texture_pack.fileprovider/mods/clear-glass.zip", view.getData().toString());
        // The read grant lets the receiving app open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void shareSendsTheStoreLinkOrToastsWithoutAnApp() {
        launch(0);
        View share = openDetails(a, 4).findViewById(R.id.shareButton);
        share.performClick();
        // With no activity resolving a plain-text send, the tap only shows this toast.
        assertEquals(app.getString(R.string.error_sharing_not_available), ShadowToast.getTextOfLatestToast());
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.chat";
        handler.activityInfo.name = "com.example.chat.Share";
        // Registering one handler for a text/plain send lets the same tap start the share intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), handler);
        share.performClick();
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text ends with a space and the app's store page address, built from the
        // package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://play.google.com/store/apps/details?id=com.torravik.mods.minecraft.texture_pack"));
    }
}
