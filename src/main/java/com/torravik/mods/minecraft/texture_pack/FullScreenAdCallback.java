package com.torravik.mods.minecraft.texture_pack;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.splitinstall.z_2;

import p0.i_2;

import t0.d_2;

// Resumes the waiting coroutine once the full-screen ad is closed or fails to show.
public final class FullScreenAdCallback extends FullScreenContentCallback {
   @SuppressWarnings("unchecked")
   public FullScreenAdCallback(d_2<? super i_2> continuation) {
      // The unchecked cast narrows the wildcard so resumeWith can take the unit value; it is why
      // the warning is suppressed.
      this.continuation = (d_2<i_2>) continuation;
   }

   @Override
   public void onAdFailedToShowFullScreenContent(AdError error) {
      z_2.e(error, "p0");
      super.onAdFailedToShowFullScreenContent(error);
      // Failure and dismissal resume the same way, so the waiting caller carries on whether or not
      // the ad was seen.
      this.continuation.resumeWith(i_2.a);
   }

   @Override
   public void onAdDismissedFullScreenContent() {
      super.onAdDismissedFullScreenContent();
      this.continuation.resumeWith(i_2.a);
   }

   public final d_2<i_2> continuation;
}
