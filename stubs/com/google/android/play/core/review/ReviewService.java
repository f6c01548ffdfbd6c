// Stand-in for Play in-app review (not served here): the connection to the store's review service.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewService {
    final Context context;

    public ReviewService(Context context) {
        this.context = context;
    }
}
