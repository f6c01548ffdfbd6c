/*
 * Drives MainActivity under Robolectric the way a user would. Every launch first resets
 * process-wide statics, then sets the activity up and waits until the home list has rows. All
 * waiting goes through one loop that runs the main looper's queued tasks and re-checks a
 * condition. Those tasks include the callbacks the ad and consent stubs post. Helpers that read
 * rows force a fixed-size layout first, because a RecyclerView that has not been laid out has no
 * children.
 */
package com.torravik.mods.minecraft.texture_pack;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Runs the app the way a user does: launches MainActivity and lets the main looper work. */
public final class Screens {
    public static MainActivity launch() {
        return start(Robolectric.buildActivity(MainActivity.class)).get();
    }

    /** Sets the activity up and waits until the main screen shows the home list. */
    public static ActivityController<MainActivity> start(ActivityController<MainActivity> controller) {
        // A process has one Application, so the view model factory and FileProvider keep the first
        // one's objects statically; Robolectric makes a new App for each test.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        // Android creates the manifest's content providers at process start; Robolectric does not.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // setup runs create, start, post-create, resume and visible, so the activity's content
        // view exists before the wait below.
        MainActivity activity = controller.setup().get();
        // Both parts are needed. The list must be inflated, and rows() must find laid-out
        // children, which happens only once the adapter has items.
        waitFor(() -> activity.findViewById(R.id.list_of_mods) != null && !rows(activity).isEmpty());
        return controller;
    }

    /** Idles the main looper until the condition holds; background work gets 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // The looper is idled before the condition is checked, so even an already-true
            // condition gets one pass of queued tasks. waitFor(() -> true) relies on this to flush
            // the queue.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // fail throws, which ends the loop. The deadline is checked after the condition, so a
            // condition met at the last moment still passes.
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                // The short sleep lets worker threads make progress between idles instead of
                // spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Stores a download row and waits until the repository publishes it; the App's own start-up
     * load may still publish an older list, so the list is refreshed until it shows the row.
     */
    public static void store(App app, downloads.ModDownload row) throws Exception {
        java.util.concurrent.ExecutorService io = java.util.concurrent.Executors.newSingleThreadExecutor();
        // get() blocks until the insert has run on the worker thread, so an insert that throws
        // fails the test here.
        io.submit(() -> app.downloadsRepository.getDownloadDao().insert(row)).get();
        waitFor(() -> {
            java.util.List<downloads.ModDownload> rows = app.downloadsRepository.getDownloads().getValue();
            // Rows are matched by key, so any published row with the same key ends the wait.
            for (downloads.ModDownload stored : rows) if (stored.getKey().equals(row.getKey())) return true;
            // Each miss queues another refresh. The executor has one thread, so refreshes run
            // after the insert and a later one reads the new row.
            io.submit(app.downloadsRepository::refresh);
            return false;
        });
    }

    /** The home list's rows after a layout pass. */
    public static java.util.List<View> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.list_of_mods);
        // Exact specs of 1080 by 20000 px give the list a layout pass. Only rows that fit in that
        // 20000 px height become children and are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    public static String text(View root, int id) {
        // This throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no view under root has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Prints the view tree with ids, texts and visibility. */
    public static void dump(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        // Ids are printed by resource entry name, for example " #bank_balance". Views with NO_ID
        // get no id text.
        if (view.getId() != View.NO_ID) out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        // Visible views get no mark. GONE prints " (gone)", and any other state, which is
        // INVISIBLE, prints " (invisible)".
        out.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level adds two spaces of indent, so depth shows in the output.
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }
}
