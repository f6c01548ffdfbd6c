/*
 * A single-constant enum acts as a stateless listener that reports one analytics event when the
 * review flow task ends, whether it succeeded or failed.
 */
package download;

import com.yandex.metrica.YandexMetrica;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

/**
 * ON_COMPLETE hears the end of a launched review flow, which says nothing of whether a review was
 * shown.
 */
public enum ReviewFlowCallbacks implements OnCompleteListener {
    ON_COMPLETE;

    @Override
    public final void onComplete(Task task) {
        YandexMetrica.reportEvent("ReviewManager.ReviewFlowCompleted");
    }
}
