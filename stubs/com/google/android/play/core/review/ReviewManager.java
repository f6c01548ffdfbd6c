// Stand-in for Play in-app review (not served here): the review manager; the store decides whether to show anything, so no UI here.
package com.google.android.play.core.review;

import android.app.Activity;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public final class ReviewManager {
    private final ReviewService service;

    public ReviewManager(ReviewService service) {
        this.service = service;
    }

    /** Completed with a ReviewInfo. */
    public Task<ReviewInfo> requestReviewFlow() {
        // Completes at once and never fails, while the library asks the Play Store and can fail.
        TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
        source.trySetResult(new ReviewInfo());
        return source.task;
    }

    /** Completed (with null) and shows nothing. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.trySetResult(null);
        return source.task;
    }
}
