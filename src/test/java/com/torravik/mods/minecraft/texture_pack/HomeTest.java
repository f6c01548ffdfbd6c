/*
 * Covers the home list in MainActivity: the mix of pack rows and native ad rows, the ad reload
 * after the activity stops and starts, and the label and badge a finished download gives a row. It
 * also covers the two ways a tap reaches a pack's details, directly or through an ad dialog. Pack
 * rows are told apart from ad rows by the presence of mod_title. A no-fill system property decides
 * whether the dialog ad loads. Navigation is checked through the NavController's current
 * destination together with the title shown on the details screen.
 */
package com.torravik.mods.minecraft.texture_pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.torravik.mods.minecraft.texture_pack.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import downloads.ModDownload;
import home.HomeViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home list of packs with native ads between them, and the way to a pack's details. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @After
    public void clearSettings() {
        // Only some tests set the property; clearing it after every test keeps one test's no-fill
        // setting out of the next.
        System.clearProperty("ads.stub.nofill");
    }

    /** The rows of packs, without the ad rows. */
    private static List<View> packs(MainActivity activity) {
        List<View> packs = new ArrayList<>();
        // Ad rows have no mod_title view, so this keeps only packs in list order; index 2 of the
        // result is the third pack, not the third row.
        for (View row : Screens.rows(activity)) if (row.findViewById(R.id.mod_title) != null) packs.add(row);
        return packs;
    }

    private static HomeFragment home(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The first child of the nav host is the home fragment only while no other destination has
        // been pushed on top of it.
        return (HomeFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    private static void assertDetailsOf(MainActivity activity, String title) {
        // The destination and the title must match together, so a details screen still showing
        // another pack does not pass.
        Screens.waitFor(() -> Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.mod_item_fragment
                && title.equals(Screens.text(activity.getWindow().getDecorView(), R.id.title)));
    }

    @Test
    public void listShowsThePacksWithTheAdsBetweenThem() {
        MainActivity activity = Screens.launch();
        List<View> rows = Screens.rows(activity);
        // Eight rows hold five packs, as checked below, so three are ad rows; row 1 is an ad, and
        // rows 0 and 7 are packs.
        assertEquals(8, rows.size());
        assertEquals("Faithful Blocks", Screens.text(rows.get(0), R.id.mod_title));
        assertTrue(Screens.text(rows.get(1), R.id.ad_headline).endsWith("/0000000005"));
        assertEquals("Retro 8-Bit", Screens.text(rows.get(7), R.id.mod_title));
        assertEquals(5, packs(activity).size());
        // Install is the label for a pack with no completed download; the download test below
        // expects Open instead.
        assertEquals("Install", Screens.text(rows.get(0), R.id.mod_action_button));
        assertEquals(View.GONE, activity.findViewById(R.id.content_not_ready).getVisibility());
    }

    @Test
    public void listAdsReloadOnceAfterStopAndStart() {
        ActivityController<MainActivity> controller = Screens.start(Robolectric.buildActivity(MainActivity.class));
        MainActivity activity = controller.get();
        HomeViewModel viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        // The value before the stop is kept by identity, so the reload can be detected by a new
        // object arriving.
        Object before = viewModel.getAdsLive().getValue();
        controller.pause().stop().start().resume();
        // The reloaded ads rebuild the rows once and the list shows them once.
        int[] rebuilt = {-1}, shown = {0};
        viewModel.getModsLive().observeForever(rows -> rebuilt[0]++);
        ((RecyclerView) activity.findViewById(R.id.list_of_mods)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0]++;
            }
        });
        Screens.waitFor(() -> viewModel.getAdsLive().getValue() != before);
        // A further settling pass after the new value arrives, so a second rebuild or adapter
        // change would be counted before the asserts.
        Screens.waitFor(() -> true);
        assertEquals(1, rebuilt[0]);
        assertEquals(1, shown[0]);
        // False here means the reload has finished and no ad load is still pending.
        assertFalse(activity.getLoadingAds());
        assertEquals(8, Screens.rows(activity).size());
        assertNotSame(before, viewModel.getAdsLive().getValue());
    }

    @Test
    public void completeDownloadShowsTheOpenLabelAndTheBadge() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // Catalogue item 2 is expected to be the third pack row, since the list shows packs in
        // catalogue order.
        String url = app.modRepository.getItem(2).getUrl();
        MainActivity activity = Screens.launch();
        // Stored after the launch, so the row has to update from the store while it is shown, not
        // only when it is first bound.
        Screens.store(app, new ModDownload(null, url, 5L, "/m", "complete"));
        Screens.waitFor(() -> "Open".equals(Screens.text(packs(activity).get(2), R.id.mod_action_button)));
        assertEquals(View.VISIBLE, packs(activity).get(2).findViewById(R.id.mod_opened_badge).getVisibility());
        assertEquals("Install", Screens.text(packs(activity).get(1), R.id.mod_action_button));
        // A row without a completed download keeps its badge INVISIBLE rather than GONE, so the
        // badge's space stays in the layout.
        assertEquals(View.INVISIBLE, packs(activity).get(1).findViewById(R.id.mod_opened_badge).getVisibility());
    }

    @Test
    public void tapWithoutDialogAdOpensTheDetails() {
        // With this unit listed as no fill there is no dialog ad to show, so the tap is expected
        // to open the details at once.
        System.setProperty("ads.stub.nofill", "ca-app-pub-0000000000000000/0000000006");
        MainActivity activity = Screens.launch();
        packs(activity).get(1).findViewById(R.id.mod_action_button).performClick();
        assertDetailsOf(activity, "Soft Pastel");
    }

    @Test
    public void tapWithDialogAdShowsTheDialogWhoseButtonOpensTheDetails() {
        MainActivity activity = Screens.launch();
        // The native ad must be loaded before the tap; otherwise the tap would take the no-dialog
        // path.
        Screens.waitFor(() -> home(activity).nativeAd != null);
        // The icon is tapped here rather than the action button; both are expected to start the
        // same flow.
        packs(activity).get(3).findViewById(R.id.mod_icon).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.text(dialog.findViewById(R.id.ad_frame), R.id.ad_headline).endsWith("/0000000006"));
        dialog.findViewById(R.id.adDialogDownloadButton).performClick();
        assertDetailsOf(activity, "Clear Glass");
        // The dialog's download button also dismisses the dialog as it navigates.
        assertFalse(dialog.isShowing());
    }
}
