/*
 * Serves two unrelated callbacks from one pair of untyped fields: as a navigation menu listener it
 * routes the selected item through NavigationUI with the stored NavController, and as a completion
 * listener for a review-info request it either starts the in-app review flow or reports the
 * failure to YandexMetrica. Which callback works depends on the constructor used, because each
 * callback casts first and second to the types its matching constructor stored.
 */
package app.navigation;


import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.OnCompleteListener;
import app.tasks.Task;
import kotlin.Pair;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.yandex.metrica.YandexMetrica;

import download.ReviewTaskListener;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationHandler implements NavigationView.OnNavigationItemSelectedListener, OnCompleteListener<ReviewInfo> {
    /**
     * Holds a NavController or a ModItemFragment, and second holds the NavigationView or the
     * completion function, depending on which constructor built the handler.
     */
    public final Object first;
    public final Object second;

    public NavigationHandler(NavController navController, NavigationView navigationView) {
        this.first = navController;
        this.second = navigationView;
    }

    public NavigationHandler(ModItemFragment fragment, Function0<Unit> completeListener) {
        this.first = fragment;
        this.second = completeListener;
    }

    @Override // app.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // These casts hold only for the fragment constructor; calling onComplete on a handler
        // built with a NavController throws ClassCastException here.
        ModItemFragment fragment = (ModItemFragment) this.first;
        Function0<Unit> completeListener = (Function0<Unit>) this.second;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(completeListener, "$completeListener");
        Intrinsics.checkNotNullParameter(task, "task");
        // On success, the result is cast to ReviewInfo and passed with the activity to
        // reviewManager.launchReviewFlow; completeListener, wrapped, is attached to the returned task.
        if (task.isSuccessful()) {
            Object result = task.getResultValue();
            Intrinsics.checkNotNullExpressionValue(result, "task.result");
            ReviewInfo reviewInfo = (ReviewInfo) result;
            ReviewManager reviewManager = fragment.reviewManager;
            // reviewManager must be set on the fragment before this task completes; throw null is
            // reached only if throwUninitializedPropertyAccessException returns.
            if (reviewManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                throw null;
            }
            Task launchTask = reviewManager.launchReviewFlow(fragment.requireActivity(), reviewInfo);
            Intrinsics.checkNotNullExpressionValue(launchTask, "reviewManager.launchRevi\u2026reActivity(), reviewInfo)");
            launchTask.addOnCompleteListener(new ReviewTaskListener(completeListener));
        } else {
            // The single exception parameter carries String.valueOf of the task's exception, so a
            // failure without one is reported with the text null.
            Pair[] pairs = new Pair[1];
            String exception = String.valueOf(task.getException());
            pairs[0] = new Pair<>("exception", exception);
            HashMap params = MapsKt.hashMapOf(pairs);
            Intrinsics.checkNotNullParameter("ModItemDownloadUnableToRequestRevie", "eventName");
            Intrinsics.checkNotNullParameter(params, "eventParameters");
            YandexMetrica.reportEvent("ModItemDownloadUnableToRequestRevie", params);
        }
    }

    @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returns NavigationUI's answer on whether it navigated for the item; a handler built with
        // the fragment constructor throws ClassCastException at this cast.
        return NavigationUI.onNavDestinationSelected(menuItem, (NavController) this.first);
    }
}
