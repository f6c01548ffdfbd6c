/*
 * Click listener shared by two buttons of the download screen, with kind choosing the action. Kind
 * 0 launches the coroutine that opens the mod item screen and then shows an interstitial. Any
 * other value launches the coroutine that opens the downloaded file. Both run in the fragment's
 * lifecycle scope, so they are cancelled along with that lifecycle.
 */
package download;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;

import com.torravik.mods.minecraft.texture_pack.ui.DownloadProcessFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DownloadClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadProcessFragment fragment;
    @Override
    public final void onClick(View p0) {
        // Only 0 is matched explicitly; every other kind falls to default, so a new kind needs its
        // own case.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenAdCoroutine(this.fragment, null));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenModCoroutine(this.fragment, null));
                return;
            }
        }
    }
    public DownloadClickListener(DownloadProcessFragment downloadProcessFragment, int kind) {
        this.kind = kind;
        this.fragment = downloadProcessFragment;
    }
}
