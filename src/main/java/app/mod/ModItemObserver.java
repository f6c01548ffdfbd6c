/*
 * Renders the mod item screen from observed values, with the kind number fixed at construction
 * choosing which value and which views. Kinds 0 and 1 show or hide the two native ad frames. Kind
 * 2 maps a download state string onto the download button, spinner and open button. Kind 3 loads
 * the picture URL, and kind 4 and the default set the title and description text. Each emission
 * casts its value to the type its kind expects, so an observer must be attached to a value of that
 * type.
 */
package app.mod;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.torravik.mods.minecraft.texture_pack.R;
import com.torravik.mods.minecraft.texture_pack.ui.mod.ModItemFragment;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.squareup.picasso.Picasso;
import com.yandex.metrica.YandexMetrica;

import kotlin.jvm.internal.Intrinsics;

import app.ads.nativead.NativeAdBinder;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ModItemObserver implements Observer {

    /**
     * Selects the rendered value: 0 top ad, 1 bottom ad, 2 download state, 3 picture URL, 4 title,
     * anything else description.
     */
    public final int kind;

    public final ModItemFragment fragment;

    public ModItemObserver(ModItemFragment modItemFragment, int i2) {
        this.kind = i2;
        this.fragment = modItemFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ModItemFragment modItemFragment2 = this.fragment;
                NativeAd nativeAd = (NativeAd) obj;
                // A null ad hides its frame. A non-null ad shows the frame and binds into it.
                if (nativeAd == null) {
                    ((MaterialCardView) modItemFragment2.findCachedView(R.id.ad_frame)).setVisibility(View.GONE);
                    return;
                } else {
                    ((MaterialCardView) modItemFragment2.findCachedView(R.id.ad_frame)).setVisibility(View.VISIBLE);
                    // A fresh binder wraps the card on each non-null emission, and the ad is bound
                    // into that card.
                    NativeAdBinder nativeAdBinder = new NativeAdBinder((MaterialCardView) modItemFragment2.findCachedView(R.id.ad_frame));
                    nativeAdBinder.bindNativeAd(nativeAd);
                    return;
                }
            case 1:
                ModItemFragment modItemFragment3 = this.fragment;
                NativeAd nativeAd2 = (NativeAd) obj;
                if (nativeAd2 == null) {
                    ((LinearLayout) modItemFragment3.findCachedView(R.id.ad_frame_bottom)).setVisibility(View.GONE);
                    return;
                } else {
                    ((LinearLayout) modItemFragment3.findCachedView(R.id.ad_frame_bottom)).setVisibility(View.VISIBLE);
                    // Same show-and-bind step as kind 0, but the target is the bottom frame, a
                    // LinearLayout.
                    NativeAdBinder nativeAdBinder2 = new NativeAdBinder((LinearLayout) modItemFragment3.findCachedView(R.id.ad_frame_bottom));
                    nativeAdBinder2.bindNativeAd(nativeAd2);
                    return;
                }
            case 2:
                ModItemFragment modItemFragment4 = this.fragment;
                String str = (String) obj;
                if (str != null) {
                    // The hash code only narrows the string to one candidate state, and equals
                    // then confirms it. A string that matches a hash but fails equals falls
                    // through to the idle layout below.
                    int hashCode = str.hashCode();
                    if (hashCode == -1211129254) {
                        // downloading: only the spinner is visible, so neither button can be
                        // tapped while the download runs.
                        if (str.equals("downloading")) {
                            ((Button) modItemFragment4.findCachedView(R.id.downloadButton)).setVisibility(View.GONE);
                            ((LinearLayout) modItemFragment4.findCachedView(R.id.downloadingSpinner)).setVisibility(View.VISIBLE);
                            ((Button) modItemFragment4.findCachedView(R.id.openModButton)).setVisibility(View.GONE);
                            return;
                        }
                    } else if (hashCode == -599445191) {
                        // complete: the open button replaces the download button and the spinner,
                        // and then the finished download is reported with its title.
                        if (str.equals("complete")) {
                            ((Button) modItemFragment4.findCachedView(R.id.downloadButton)).setVisibility(View.GONE);
                            ((Button) modItemFragment4.findCachedView(R.id.openModButton)).setVisibility(View.VISIBLE);
                            ((LinearLayout) modItemFragment4.findCachedView(R.id.downloadingSpinner)).setVisibility(View.GONE);
                            ModItemViewModel completeViewModel = modItemFragment4.vm;
                            // vm must be set before a "complete" state arrives. If it is null, the
                            // code takes the Intrinsics.throwUninitializedPropertyAccessException path and throws.
                            if (completeViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("vm");
                                throw null;
                            }
                            YandexMetrica.reportEvent("ModItemDownloaded", MapsKt.hashMapOf(new Pair<>("title", completeViewModel.title.getValue())));
                            return;
                        }
                    } else if (hashCode == 96784904 && str.equals("error")) {
                        // error: shows a toast and reports the failure with the title, then resets
                        // to the idle layout so the user can tap download again.
                        String string = modItemFragment4.getString(com.torravik.mods.minecraft.texture_pack.R.string.error_download_error_try_again);
                        Toast.makeText(modItemFragment4.requireActivity(), string, Toast.LENGTH_SHORT).show();
                        ModItemViewModel errorViewModel = modItemFragment4.vm;
                        if (errorViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vm");
                            throw null;
                        }
                        YandexMetrica.reportEvent("ModItemUnableToDownload", MapsKt.hashMapOf(new Pair<>("title", errorViewModel.title.getValue())));
                        ((Button) modItemFragment4.findCachedView(R.id.downloadButton)).setVisibility(View.VISIBLE);
                        ((LinearLayout) modItemFragment4.findCachedView(R.id.downloadingSpinner)).setVisibility(View.GONE);
                        ((Button) modItemFragment4.findCachedView(R.id.openModButton)).setVisibility(View.GONE);
                        return;
                    }
                }
                ((Button) modItemFragment4.findCachedView(R.id.downloadButton)).setVisibility(View.VISIBLE);
                ((LinearLayout) modItemFragment4.findCachedView(R.id.downloadingSpinner)).setVisibility(View.GONE);
                ((Button) modItemFragment4.findCachedView(R.id.openModButton)).setVisibility(View.GONE);
                return;
            case 3:
                ModItemFragment modItemFragment6 = this.fragment;
                String str2 = (String) obj;
                // An empty URL is skipped and the current picture is left as it is. A null URL is
                // not equal to the literal here, so it still reaches load.
                if (!Intrinsics.areEqual(str2, "")) {
                    // The null callback means the load gets no success or error hook; the image
                    // simply appears when it is ready.
                    Picasso.get().load(str2).into((ImageView) modItemFragment6.findCachedView(R.id.picture), null);
                    return;
                }
                return;
            case 4:
                ModItemFragment modItemFragment7 = this.fragment;
                String str3 = (String) obj;
                ((MaterialTextView) modItemFragment7.findCachedView(R.id.title)).setText(str3);
                return;
            default:
                // Every kind above 4 or below 0 ends up here and sets the description.
                ModItemFragment modItemFragment8 = this.fragment;
                String str4 = (String) obj;
                ((TextView) modItemFragment8.findCachedView(R.id.description)).setText(str4);
                return;
        }
    }
}
