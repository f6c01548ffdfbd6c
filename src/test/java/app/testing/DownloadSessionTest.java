/*
 * Drives a fake module install session: starting an install, its progress states, failures from
 * configured error codes, cancelling, and the error messages and state copies along the way. Every
 * published state is collected, the main looper is drained, and each state is flattened to
 * "id:status/error downloaded/total", so whole sequences compare as strings. Executors are passed
 * in to control when progress steps run.
 */
package app.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.splitinstall.SessionState;
import app.splitinstall.SessionStateDispatcher;
import app.splitinstall.SessionStateNotifier;
import app.splitinstall.SplitInstallException;
import app.splitinstall.SplitInstallListenerHolder;
import app.splitinstall.SplitInstallRequest;
import app.splitinstall.SplitInstallSessionState;
import app.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadSessionTest {
  private final List<SessionState> heard = new ArrayList<>();

  @After
  public void clearInstaller() {
    // The installer listener lives in a static reference, so it is reset after each test to keep
    // the tests apart.
    SplitInstallListenerHolder.listenerRef.set(null);
  }

  private DownloadSession session(Integer defaultCode, Map<String, Integer> byModule, Executor executor) {
    SplitInstallErrorCodeBuilder builder = new SplitInstallErrorCodeBuilder();
    builder.defaultErrorCode = defaultCode;
    builder.splitInstallErrorCodeByModule = byModule;
    DownloadSession session = new DownloadSession(builder.build(), executor);
    session.registerListener(heard::add);
    return session;
  }

  private static SplitInstallRequest request(String... modules) {
    SplitInstallRequest.Builder builder = new SplitInstallRequest.Builder();
    builder.moduleNames.addAll(Arrays.asList(modules));
    return new SplitInstallRequest(builder);
  }

  private List<String> heard() {
    // Published states reach listeners through the main looper, so it is drained before they are
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    List<String> states = new ArrayList<>();
    for (SessionState s : heard) {
      states.add(s.getSessionId() + ":" + s.getStatus() + "/" + s.getErrorCode() + " " + s.getBytesDownloaded() + "/" + s.getTotalBytesToDownload());
    }
    heard.clear();
    return states;
  }

  private static int errorCode(Task task) {
    return ((SplitInstallException) task.getException()).errorCode;
  }

  @Test
  public void installRunsThroughProgressToInstalled() {
    DownloadSession session = session(null, Collections.emptyMap(), Runnable::run);
    Task task = session.startInstall(request("feature"));
    // The result is the new session id; ids count up from 1.
    assertEquals(1, task.getResultValue());
    // Each state 2 step adds a third of the total, rounded down, after state 1 at 0 bytes; the
    // final state 5 then shows the full total.
    long total = DownloadSession.DEFAULT_PROGRESS, step = total / 3;
    assertEquals(Arrays.asList("1:1/0 0/" + total, "1:2/0 " + step + "/" + total, "1:2/0 " + 2 * step + "/" + total,
        "1:2/0 " + 3 * step + "/" + total, "1:5/0 " + total + "/" + total), heard());
    assertEquals(Collections.singleton("feature"), session.getInstalledModules());

    // With an installer present the download goes through it: installing, then installed.
    List<Object> handed = new ArrayList<>();
    SplitInstallListenerHolder.listenerRef.set(modules -> handed.add(modules));
    // The second session gets id 2, and with two modules the total doubles.
    assertEquals(2, session.startInstall(request("a", "b")).getResultValue());
    List<String> states = heard();
    // Indexes 4 and 5 come after the pending state and the three progress steps.
    assertEquals("2:4/0 " + 2 * total + "/" + 2 * total, states.get(4));
    assertEquals("2:5/0 " + 2 * total + "/" + 2 * total, states.get(5));
    assertEquals(Collections.singletonList(Arrays.asList("a", "b")), handed);
  }

  @Test
  public void configuredErrorCodeFailsTheInstall() {
    Map<String, Integer> byModule = new HashMap<>();
    // One module with a configured code fails the whole request, even with a good module beside
    // it.
    byModule.put("bad", -2);
    DownloadSession session = session(null, byModule, Runnable::run);
    Task task = session.startInstall(request("good", "bad"));
    assertEquals(-2, errorCode(task));
    // A failure jumps from state 1 straight to state 6 carrying the code, with no progress steps
    // and nothing installed.
    assertEquals(Arrays.asList("1:1/0 0/" + 2L * DownloadSession.DEFAULT_PROGRESS, "1:6/-2 0/" + 2L * DownloadSession.DEFAULT_PROGRESS), heard());
    assertTrue(session.getInstalledModules().isEmpty());

    assertEquals(-6, errorCode(session(-6, Collections.emptyMap(), Runnable::run).startInstall(request("any"))));
  }

  @Test
  public void cancelEndsTheSessionAndRefusesOthers() {
    List<Runnable> queued = new ArrayList<>();
    // Progress steps are queued rather than run, so a cancel can land between them.
    DownloadSession session = session(null, Collections.emptyMap(), queued::add);
    // Cancelling an unknown session fails with -3.
    assertEquals(-3, errorCode(session.cancelInstall(1)));
    session.startInstall(request("m"));
    // A live session cancels with a null result and publishes state 7.
    assertNull(session.cancelInstall(1).getResultValue());
    // The progress step that was queued before the cancel finds the session ended.
    queued.remove(0).run();
    assertTrue(queued.isEmpty());
    assertEquals(Arrays.asList("1:1/0 0/" + DownloadSession.DEFAULT_PROGRESS, "1:7/0 0/" + DownloadSession.DEFAULT_PROGRESS), heard());
    assertEquals(-3, errorCode(session.cancelInstall(2)));

    DownloadSession finished = session(null, Collections.emptyMap(), Runnable::run);
    finished.startInstall(request("m"));
    // A session that has already reached state 5 can no longer be cancelled.
    assertEquals(-3, errorCode(finished.cancelInstall(1)));
  }

  @Test
  public void errorsBuilderAndNotifier() {
    assertEquals("Split Install Error(-2): MODULE_UNAVAILABLE (https://developer.android.com/reference/com/google/android/play/core/splitinstall/model/SplitInstallErrorCode.html#module_unavailable)",
        new SplitInstallException(-2).getMessage());
    assertEquals("Split Install Error(-42): ", new SplitInstallException(-42).getMessage());
    // A builder left unset refuses to build, while a null default with an empty map is accepted,
    // as session() shows.
    assertThrows(IllegalStateException.class, () -> new SplitInstallErrorCodeBuilder().build());

    SessionStateDispatcher dispatcher = new SessionStateDispatcher();
    dispatcher.register(heard::add);
    List<String> modules = Collections.singletonList("m");
    // The notifier publishes the state again with status and error code set to 6 and -6, keeping
    // the id, bytes and modules.
    new SessionStateNotifier(dispatcher, SplitInstallSessionState.create(3, 2, 0, 5L, 10L, modules, null), 6, -6).run();
    assertEquals(Collections.singletonList(SplitInstallSessionState.create(3, 6, -6, 5L, 10L, modules, null)), heard);
  }
}
