/*
 * Application subclass that publishes the most recently started activity through a LiveData.
 * onCreate registers the object for activity lifecycle callbacks and as an observer of the process
 * lifecycle. A start publishes the activity, and destruction clears the value only if the
 * destroyed activity is still the published one. The remaining callbacks only null-check their
 * arguments.
 */
package com.torravik.mods.minecraft.texture_pack.shitwrap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public class ActivitySupervisor extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
   /**
    * Holds the latest started activity, or null after that one is destroyed; a paused or stopped
    * activity stays published.
    */
   public MutableLiveData<Activity> currentActivity = new MutableLiveData<>();

   @Override
   public void onCreate() {
      super.onCreate();
      // Registering here, at application start, routes every activity's lifecycle events to this
      // object's callbacks.
      this.registerActivityLifecycleCallbacks(this);
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Lifecycle callbacks run on the main thread. Only the current activity's end resets the
      // value to null.
      if (this.currentActivity.getValue() == activity) {
         this.currentActivity.setValue(null);
      }
   }

   @Override
   public void onActivityPaused(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   @Override
   public void onActivityResumed(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(outState, "outState");
   }

   @Override
   public void onActivityStarted(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Publishing on start rather than resume makes an activity current as soon as it becomes
      // visible. Example: A launches B, B's start publishes B, and A's later destruction leaves B
      // in place because A no longer matches.
      this.currentActivity.setValue(activity);
   }

   @Override
   public void onActivityStopped(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
   }
}
