/*
 * Exercises the app's download persistence below the UI. It covers the DAO's insert, query, update
 * and delete; the handling of the completion broadcast that turns rows complete or error; the
 * repository's load and startDownload suspend functions; and the catalogue's per-item status. DAO
 * calls run off the main thread through io(), and the suspend functions are called from Java
 * through runBlocking with the continuation passed by hand. Rows are compared as one key=state
 * string, so their order and content are checked together.
 */
package com.torravik.mods.minecraft.texture_pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import downloads.ModDownload;
import downloads.ModDownloadingItemDao;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The App's database, downloads store and catalogue. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsStoreTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Taken from the application's repository, so every test works on the same database the app
     * itself uses.
     */
    private final ModDownloadingItemDao dao = app.downloadsRepository.getDownloadDao();

    /** Room refuses the main thread, as the app's own callers do. */
    private static <T> T io(Callable<T> work) throws Exception {
        // Each call makes a new single-thread executor and blocks on its future; an exception
        // thrown by the work arrives wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static String states(List<ModDownload> rows) {
        StringBuilder out = new StringBuilder();
        // For rows u1 and u2, both downloading, this gives "u1=downloading;u2=downloading;"; the
        // order is whatever getAll returns.
        for (ModDownload row : rows) out.append(row.getKey()).append('=').append(row.getState()).append(';');
        return out.toString();
    }

    @Test
    public void daoRoundTrip() throws Exception {
        io(() -> { dao.insert(new ModDownload(null, "u1", 7L, "/p1", "downloading")); dao.insert(new ModDownload(null, "u2", 8L, "/p2", "downloading")); return null; });
        assertEquals("u1=downloading;u2=downloading;", states(io(dao::getAll)));
        // getByDownloadId returns a list; download id 7 was given to the u1 row.
        ModDownload row = io(() -> dao.getByDownloadId(7L)).get(0);
        assertEquals("/p1", row.getFilePath());
        row.setState("complete");
        io(() -> { dao.update(row); return null; });
        assertEquals("u1=complete;u2=downloading;", states(io(dao::getAll)));
        io(() -> { dao.delete(row); return null; });
        assertEquals("u2=downloading;", states(io(dao::getAll)));
        // After the delete no row has download id 7, so the lookup gives an empty list rather than
        // null.
        assertEquals(0, io(() -> dao.getByDownloadId(7L)).size());
    }

    @Test
    public void finishedDownloadTurnsCompleteOrError() throws Exception {
        DownloadManager manager = app.downloadsRepository.getDownloadManager();
        long ok = manager.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/a.zip")));
        long failed = manager.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/b.zip")));
        io(() -> { dao.insert(new ModDownload(null, "a", ok, "/a", "downloading")); dao.insert(new ModDownload(null, "b", failed, "/b", "downloading")); return null; });
        // Statuses are set on the shadow requests before the broadcasts, so the receiver's query
        // already sees the final state.
        shadowOf(shadowOf(manager).getRequest(ok)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(shadowOf(manager).getRequest(failed)).setStatus(DownloadManager.STATUS_FAILED);
        for (long id : new long[] {ok, failed}) {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        // Polled until the receiver's asynchronous writes land; an I/O failure becomes an
        // AssertionError because the condition cannot throw checked exceptions.
        Screens.waitFor(() -> {
            try {
                return "a=complete;b=error;".equals(states(io(dao::getAll)));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void loadDropsFailedDownloads() throws Exception {
        io(() -> { dao.insert(new ModDownload(null, "a", 1L, "/a", "error")); dao.insert(new ModDownload(null, "b", 2L, "/b", "complete")); return null; });
        // The lambda's second argument is the Continuation that load, as a suspend function, takes
        // as its last parameter.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> app.downloadsRepository.load(continuation));
        // load removes the row in state error (key a) and keeps the complete row b.
        assertEquals("b=complete;", states(io(dao::getAll)));
    }

    @Test
    public void aNewDownloadReplacesThePacksOlderRow() throws Exception {
        io(() -> { dao.insert(new ModDownload(null, "a", 1L, "/a", "complete")); dao.insert(new ModDownload(null, "b", 2L, "/b", "complete")); return null; });
        // Row a already exists as complete; starting a new download for the same key must not
        // leave two a rows.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> app.downloadsRepository.startDownload(new ModDownload(null, "a", 3L, "/a", "downloading"), continuation));
        // The older a row is gone and the new one follows b, so a replacement row is appended at
        // the end rather than updated in place.
        assertEquals("b=complete;a=downloading;", states(io(dao::getAll)));
    }

    @Test
    public void catalogueEntriesCarryTheirDownloadState() throws Exception {
        assertEquals("Faithful Blocks", app.modRepository.getItem(0).getTitle());
        // An item with no stored download has an empty status string, not null.
        assertEquals("", app.modRepository.getItem(0).getStatus());
        // An index past the catalogue's end gives null instead of throwing.
        assertNull(app.modRepository.getItem(99));
        String url = app.modRepository.getItem(1).getUrl();
        // The row is keyed by item 1's catalogue URL, which is how getStatus finds it for item 1
        // and not for item 0.
        Screens.store(app, new ModDownload(null, url, 3L, "/c", "complete"));
        assertEquals("complete", app.modRepository.getItem(1).getStatus());
        assertEquals("", app.modRepository.getItem(0).getStatus());
    }
}
