// Stand-in for Play in-app review (not served here): the connection to the store's review service.
package com.google.android.play.core.review;

import android.content.Context;

public final class e_2 {
    final Context context;

    public e_2(Context context) {
        this.context = context;
    }
}
