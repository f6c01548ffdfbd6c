/*
 * Suspend-lambda body for a home list click, holding the fragment, the clicked item and the list
 * adapter. invokeSuspend never suspends. Without a native ad, it reports an analytics event and
 * navigates to the item's details by id. With an ad, it inflates the ad dialog, wires its download
 * button, binds the ad, shows the dialog and launches the fragment's selection coroutine on the
 * main dispatcher. Both paths then clear the adapter's hasAds flag.
 */
package com.torravik.mods.minecraft.texture_pack.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.torravik.mods.minecraft.texture_pack.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.button.MaterialButton;
import com.yandex.metrica.YandexMetrica;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import home.AdDialogClickListener;
import home.DetailsNavAction;
import home.DownloadItem;
import home.HomeItemSelectedCoroutineKt;

import app.ads.nativead.NativeAdBinder;

// Runs when a home list item is clicked: without a loaded native ad it opens the item directly,
// otherwise it shows the ad dialog first.
@DebugMetadata(
   c = "com.torravik.mods.minecraft.texture_pack.ui.home.HomeFragment$Adapter$onBindViewHolder$listener$1$1",
   f = "HomeFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AdDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final HomeFragment fragment;
   public final DownloadItem item;
   public final HomeFragment.ModsListAdapter adapter;

   // Arity 2 matches the Function2 shape of a launch block; the continuation is the completion
   // passed in by the coroutine machinery.
   public AdDialogCoroutine(HomeFragment fragment, DownloadItem item, HomeFragment.ModsListAdapter adapter, Continuation<? super AdDialogCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.fragment = fragment;
      this.item = item;
      this.adapter = adapter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure before any UI work begins.
      ResultKt.throwOnFailure(result);
      HomeFragment homeFragment = this.fragment;
      // The id is read once, so navigation and the button listener both use the same value.
      int itemId = this.item.id;
      if (homeFragment.nativeAd == null) {
         YandexMetrica.reportEvent("HomeFragment.PassedToItemWithoutDialog");
         NavController navController = FragmentKt.findNavController(homeFragment);
         navController.navigate(new DetailsNavAction(itemId));
      } else {
         View dialogView = homeFragment.getLayoutInflater().inflate(R.layout.ad_dialog, null);
         Context context = homeFragment.requireContext();
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         AlertDialog dialog = builder.create();
         dialog.setView(dialogView);
         ((MaterialButton)dialogView.findViewById(R.id.adDialogDownloadButton)).setOnClickListener(new AdDialogClickListener(homeFragment, itemId, dialog));
         // Repeats the null check before binding, so the ad frame stays empty if nativeAd has
         // become null since the first check.
         if (homeFragment.nativeAd != null) {
            View adFrame = dialogView.findViewById(R.id.ad_frame);
            Intrinsics.checkNotNullExpressionValue(adFrame, "dialogView.ad_frame");
            NativeAdBinder adBinder = new NativeAdBinder(adFrame);
            NativeAd nativeAd = homeFragment.nativeAd;
            Intrinsics.checkNotNull(nativeAd);
            adBinder.bindNativeAd(nativeAd);
         }

         dialog.show();
         // Uses a new main-dispatcher scope that is not tied to the fragment's lifecycle, and the
         // returned job is not kept, so nothing cancels it when the dialog closes.
         BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HomeItemSelectedCoroutineKt.onItemSelectedCoroutine(homeFragment, continuation));
      }

      // Reached on both branches, so every click resets the flag whether or not a dialog was
      // shown.
      this.adapter.hasAds = false;
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      // Each call builds a fresh instance with the same captured fragment, item and adapter, so
      // every run starts from the beginning.
      return (Continuation<Unit>) (Continuation) new AdDialogCoroutine(this.fragment, this.item, this.adapter, (Continuation) continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // Creates and runs immediately; because invokeSuspend has no suspension point, it returns
      // Unit or throws.
      return ((AdDialogCoroutine) (Continuation) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
