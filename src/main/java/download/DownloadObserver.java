/*
 * Observer shared by three streams of the download screen, with kind picking how each value is
 * applied to the fragment's views. Kind 0 takes a string and sets it as the title. Kind 1 takes a
 * native ad, which may be null, and shows or hides the ad frame. Any other kind takes a status
 * string and switches the screen between its downloading, complete and error states. The complete
 * and error states are drawn by coroutines launched in the fragment's lifecycle scope, while the
 * in-progress state is set directly.
 */
package download;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.ads.nativead.NativeAdBinder;
import kotlin.jvm.internal.Intrinsics;

import com.torravik.mods.minecraft.texture_pack.R;
import com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DownloadObserver implements Observer {
    public final int kind;
    public final DownloadProcessFragment fragment;
    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0: {
                // The cast assumes this observer is attached to a stream of strings; pairing a
                // kind with the wrong stream throws ClassCastException.
                String it = (String) t;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                ((TextView) this.fragment._$_findCachedViewById(R.id.title)).setText(it);
                return;
            }
            case 1: {
                NativeAd it = (NativeAd) t;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // A null ad hides the ad frame and skips binding.
                if (it == null) {
                    this.fragment._$_findCachedViewById(R.id.ad_frame).setVisibility(View.GONE);
                    return;
                }
                // The frame is made visible before the ad is bound into it.
                this.fragment._$_findCachedViewById(R.id.ad_frame).setVisibility(View.VISIBLE);
                View adFrame = this.fragment._$_findCachedViewById(R.id.ad_frame);
                Intrinsics.checkNotNullExpressionValue(adFrame, "ad_frame");
                new NativeAdBinder(adFrame).bindNativeAd(it);
                return;
            }
            default: {
                String it = (String) t;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Status matching is exact: only "complete" and "error" get their own states. Any
                // other string, including null, is treated as still downloading. That hides the
                // open button and shows the spinner and the view with id button.
                if (Intrinsics.areEqual(it, "complete")) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowDownloadedStateCoroutine(this.fragment, null));
                } else if (Intrinsics.areEqual(it, "error")) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowErrorCoroutine(this.fragment, null));
                } else {
                    ((Button) this.fragment._$_findCachedViewById(R.id.openModButton)).setVisibility(View.GONE);
                    ((LinearLayout) this.fragment._$_findCachedViewById(R.id.downloadingSpinner)).setVisibility(View.VISIBLE);
                    ((Button) this.fragment._$_findCachedViewById(R.id.button)).setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
    public DownloadObserver(DownloadProcessFragment downloadProcessFragment, int kind) {
        this.kind = kind;
        this.fragment = downloadProcessFragment;
    }
}
