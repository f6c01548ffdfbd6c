package com.torravik.mods.minecraft.texture_pack.ui.home;

import a1.p_2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.torravik.mods.minecraft.texture_pack.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.button.MaterialButton;
import com.yandex.metrica.YandexMetrica;

import app.splitinstall.z_2;

import k1.b0_2;
import k1.f_2;
import k1.k0_2;

import home.AdDialogClickListener;
import home.DetailsNavAction;
import home.DownloadItem;
import home.HomeItemSelectedCoroutine;

import app.ads2.NativeAdBinder;

import p1.m_2;

import t0.d_2;

import v0.e_2;
import v0.i_2;

// Runs when a home list item is clicked: without a loaded native ad it opens the item directly,
// otherwise it shows the ad dialog first.
@e_2(
   c = "com.torravik.mods.minecraft.texture_pack.ui.home.HomeFragment$Adapter$onBindViewHolder$listener$1$1",
   f = "HomeFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AdDialogCoroutine extends i_2 implements p_2 {
   public final HomeFragment fragment;
   public final DownloadItem item;
   public final HomeFragment.ModsListAdapter listener;

   public AdDialogCoroutine(HomeFragment fragment, DownloadItem item, HomeFragment.ModsListAdapter listener, d_2<? super AdDialogCoroutine> continuation) {
      super(2, (d_2) continuation);
      this.fragment = fragment;
      this.item = item;
      this.listener = listener;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      p0.e_2.C(result);
      HomeFragment homeFragment = this.fragment;
      // The id is read once and used by both the navigation and the dialog path.
      int itemId = this.item.id;
      // Without a loaded native ad the user goes straight to details and no dialog is shown.
      if (homeFragment.nativeAd == null) {
         YandexMetrica.reportEvent("HomeFragment.PassedToItemWithoutDialog");
         NavController navController = FragmentKt.findNavController(homeFragment);
         navController.navigate(new DetailsNavAction(itemId));
      } else {
         // Inflated with no parent because the dialog supplies its own container.
         View dialogView = homeFragment.getLayoutInflater().inflate(R.layout.ad_dialog, null);
         Context context = homeFragment.requireContext();
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         // The dialog is created first so the download listener can hold it and dismiss it.
         AlertDialog dialog = builder.create();
         dialog.setView(dialogView);
         ((MaterialButton)dialogView.findViewById(R.id.adDialogDownloadButton)).setOnClickListener(new AdDialogClickListener(homeFragment, itemId, dialog));
         if (homeFragment.nativeAd != null) {
            View adFrame = dialogView.findViewById(R.id.ad_frame);
            z_2.d(adFrame, "dialogView.ad_frame");
            NativeAdBinder adBinder = new NativeAdBinder(adFrame);
            NativeAd nativeAd = homeFragment.nativeAd;
            z_2.c(nativeAd);
            adBinder.bindNativeAd(nativeAd);
         }

         // Shown before the follow-up coroutine is launched. That coroutine is not awaited, so
         // this body finishes at once.
         dialog.show();
         b0_2 dispatcher = k0_2.a;
         p0.e_2.s(f_2.b(m_2.a), null, 0, new HomeItemSelectedCoroutine(homeFragment, null), 3, null);
      }

      // Cleared on both paths, so a later click does not repeat this flow.
      this.listener.hasAds = false;
      return p0.i_2.a;
   }

   @Override
   public final d_2<p0.i_2> create(Object value, d_2<?> continuation) {
      // Each run gets a fresh instance carrying the same fragment, item and adapter.
      return (d_2<p0.i_2>) (d_2) new AdDialogCoroutine(this.fragment, this.item, this.listener, (d_2) continuation);
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // The body has no suspension points, so it runs to completion in this one call.
      return ((AdDialogCoroutine)this.create(scope, (d_2) continuation)).invokeSuspend(p0.i_2.a);
   }
}
