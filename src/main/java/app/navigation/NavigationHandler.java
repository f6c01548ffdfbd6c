package app.navigation;

import app.functions.Callback;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import app.download.ModItemDownloadFragment;
import app.maps.MapBuilders;
import app.splitinstall.NullChecks;
import app.tasks.OnCompleteListener;
import app.tasks.Task;
import app.tuples.KeyValue;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.b_2;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;

/**
 * Holds two untyped references whose meaning depends on the constructor used. Each callback casts
 * them back, so invoking a callback that does not match the constructor throws ClassCastException.
 */
public final class NavigationHandler implements NavigationView.OnNavigationItemSelectedListener, OnCompleteListener {
    public final Object first;
    public final Object second;

    public NavigationHandler(NavController navController, NavigationView navigationView) {
        this.first = navController;
        this.second = navigationView;
    }

    public NavigationHandler(ModItemDownloadFragment fragment, Callback completeListener) {
        this.first = fragment;
        this.second = completeListener;
    }

    @Override // app.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ModItemDownloadFragment fragment = (ModItemDownloadFragment) this.first;
        Callback completeListener = (Callback) this.second;
        int stability = ModItemDownloadFragment.stability;
        NullChecks.checkParameter(fragment, "this$0");
        NullChecks.checkParameter(completeListener, "$completeListener");
        NullChecks.checkParameter(task, "task");
        // On success, the result is cast to ReviewInfo and passed with the activity to
        // reviewManager.a; completeListener, wrapped, is attached to the returned task.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            NullChecks.checkExpression(result, "task.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            b_2 reviewManager = fragment.reviewManager;
            // reviewManager must be set on the fragment before this task completes; throw null is
            // reached only if throwUninitialized returns.
            if (reviewManager == null) {
                NullChecks.throwUninitialized("reviewManager");
                throw null;
            }
            Task launchTask = reviewManager.a(fragment.requireActivity(), reviewInfo);
            NullChecks.checkExpression(launchTask, "reviewManager.launchRevi\u2026reActivity(), reviewInfo)");
            launchTask.addOnCompleteListener(new androidx.constraintlayout.core.state.a_2(completeListener));
        } else {
            // On failure, the exception text is reported as an analytics event. It is the literal
            // "null" when the task has no exception.
            KeyValue[] pairs = new KeyValue[1];
            String exception = String.valueOf(task.getException());
            pairs[0] = new KeyValue<>("exception", exception);
            HashMap params = MapBuilders.buildHashMap(pairs);
            NullChecks.checkParameter("ModItemDownloadUnableToRequestRevie", "eventName");
            NullChecks.checkParameter(params, "eventParameters");
            YandexMetrica.reportEvent("ModItemDownloadUnableToRequestRevie", params);
        }
    }

    @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Valid only for an instance built with the NavController and NavigationView constructor.
        return NavigationUI.b((NavController) this.first, (NavigationView) this.second, menuItem);
    }
}
