/*
 * Holds consent debug options: whether the current device counts as a debug device, and which
 * debug geography code to use. The builder collects test device hashes and a geography value, and
 * build() derives the device flag from them.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.DebugDevice;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    public final boolean isDebugDevice;
    public final int debugGeography;

    /**
     * Only the geography is copied from the builder; the device flag is computed by build()
     * beforehand.
     */
    public ConsentDebugSettings(boolean isDebugDevice, Builder builder) {
        this.isDebugDevice = isDebugDevice;
        this.debugGeography = builder.debugGeography;
    }

    public static class Builder {
        /**
         * If the list is left empty, only DebugDevice.isTestDevice() can mark the device.
         */
        public final List<String> testDeviceHashes = new ArrayList<>();
        public final Context context;
        /**
         * Starts at 0 unless a caller assigns this public field before build().
         */
        public int debugGeography = 0;

        public Builder(@RecentlyNonNull Context context) {
            // Keeps the application context, which build() later passes to DebugDevice.hashedId.
            this.context = context.getApplicationContext();
        }

        @RecentlyNonNull
        public ConsentDebugSettings build() {
            Context context = this.context;
            List<String> testDeviceHashes = this.testDeviceHashes;
            // Marked as a debug device when DebugDevice.isTestDevice() is true or the hash list contains
            // the hashed id of this device.
            return new ConsentDebugSettings(DebugDevice.isTestDevice() || testDeviceHashes.contains(DebugDevice.hashedId(context)), this);
        }

    }
}
