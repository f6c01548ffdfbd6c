/*
 * Bridges the ads SDK's full-screen callbacks to a suspended coroutine. The constructor stores the
 * caller's continuation, and both the show-failure and the dismissal callbacks resume it with
 * Unit, so the caller continues the same way in either case.
 */
package com.torravik.mods.minecraft.texture_pack;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

// Resumes the waiting coroutine once the full-screen ad is closed or fails to show.
public final class FullScreenAdCallback extends FullScreenContentCallback {
   /**
    * The unchecked cast narrows the wildcard type so that resumeWith can take Unit.INSTANCE.
    */
   @SuppressWarnings("unchecked")
   public FullScreenAdCallback(Continuation<? super Unit> continuation) {
      this.continuation = (Continuation<Unit>) continuation;
   }

   @Override
   public void onAdFailedToShowFullScreenContent(AdError error) {
      Intrinsics.checkNotNullParameter(error, "p0");
      super.onAdFailedToShowFullScreenContent(error);
      this.continuation.resumeWith(Unit.INSTANCE);
   }

   @Override
   public void onAdDismissedFullScreenContent() {
      super.onAdDismissedFullScreenContent();
      this.continuation.resumeWith(Unit.INSTANCE);
   }

   public final Continuation<Unit> continuation;
}
