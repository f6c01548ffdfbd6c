/*
 * Serves as one click listener for three buttons on the mod item screen, with the action number
 * given at construction choosing what a click does. Action 0 launches the download-tap coroutine,
 * 1 launches the open-mod coroutine, and every other value shares the app through a plain-text
 * send intent. In every branch the click does nothing when the fragment has no activity or that
 * activity is finishing.
 */
package app.mod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.torravik.mods.minecraft.texture_pack.R;
import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;
import com.yandex.metrica.YandexMetrica;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ModItemClickListener implements View.OnClickListener {

    /**
     * Fixed per listener instance: 0 for download, 1 for open, any other value for share.
     */
    public final int action;

    public final ModItemFragment fragment;

    public ModItemClickListener(ModItemFragment modItemFragment, int i2) {
        this.action = i2;
        this.fragment = modItemFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ModItemFragment modItemFragment = this.fragment;
                // A detached fragment has no activity, so this check and the finishing check
                // together make the click a no-op.
                if (modItemFragment.getActivity() != null) {
                    Activity activity = modItemFragment.getActivity();
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }
                    // The download flow runs in a scope built from Dispatchers.getMain(). Case 1 uses the
                    // fragment's lifecycle scope instead.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadTapCoroutine(modItemFragment, null));
                    return;
                }
                return;
            case 1:
                ModItemFragment modItemFragment2 = this.fragment;
                if (modItemFragment2.getActivity() != null) {
                    Activity activity2 = modItemFragment2.getActivity();
                    if (activity2 != null && activity2.isFinishing()) {
                        return;
                    }
                    // lifecycleScope cancels this coroutine when the fragment's lifecycle is
                    // destroyed, so the open step cannot outlive the screen.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(modItemFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenModCoroutine(modItemFragment2, null));
                    return;
                }
                return;
            default:
                // Any action other than 0 or 1, for example 2 or -1, ends up in this branch.
                Fragment fragment = this.fragment;
                if (fragment.getActivity() != null) {
                    Activity activity3 = fragment.getActivity();
                    boolean finishing = false;
                    if (activity3 != null && activity3.isFinishing()) {
                        finishing = true;
                    }
                    if (finishing) {
                        return;
                    }
                    String appPackageName = fragment.requireContext().getPackageName();
                    String string = fragment.getResources().getString(R.string.share_message_text);
                    Context requireContext = fragment.requireContext();
                    // The shared text is the localized message, then a space, then a store details
                    // URL whose id parameter is this app's package name.
                    String stringPlus = string + " https://play.google.com/store/apps/details?id=" + appPackageName;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", stringPlus);
                    intent.setType("text/plain");
                    // resolveActivity returns null when no installed app handles a text/plain
                    // SEND. The error event and toast then stand in for startActivity, which would
                    // otherwise throw ActivityNotFoundException.
                    if (intent.resolveActivity(requireContext.getPackageManager()) != null) {
                        YandexMetrica.reportEvent("SharingUtils.SharingStarted", MapsKt.hashMapOf(new Pair<>("tag", "")));
                        requireContext.startActivity(intent);
                        return;
                    }
                    YandexMetrica.reportEvent("SharingUtils.ErrorNotAvailable", MapsKt.hashMapOf(new Pair<>("tag", "")));
                    Toast.makeText(requireContext, requireContext.getResources().getString(R.string.error_sharing_not_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
