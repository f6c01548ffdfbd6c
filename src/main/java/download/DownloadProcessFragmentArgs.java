/*
 * Typed holder for the two navigation arguments of the download process screen, an int index and a
 * long downloadId, read from a Bundle by fromBundle. Value equality covers both fields, and
 * hashing combines them in the usual 31-multiplier form.
 */
package download;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProcessFragmentArgs implements NavArgs {
    public final int index;
    public final long downloadId;
    public DownloadProcessFragmentArgs(int index, long downloadId) {
        this.index = index;
        this.downloadId = downloadId;
    }
    public static final DownloadProcessFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(DownloadProcessFragmentArgs.class.getClassLoader());
        // Both keys are required and have no default. A missing key throws
        // IllegalArgumentException instead of quietly yielding 0.
        if (!bundle.containsKey("index")) {
            throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
        }
        int index = bundle.getInt("index");
        if (!bundle.containsKey("downloadId")) {
            throw new IllegalArgumentException("Required argument \"downloadId\" is missing and does not have an android:defaultValue");
        }
        long downloadId = bundle.getLong("downloadId");
        return new DownloadProcessFragmentArgs(index, downloadId);
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadProcessFragmentArgs)) return false;
        DownloadProcessFragmentArgs args = (DownloadProcessFragmentArgs) other;
        if (index != args.index) return false;
        return downloadId == args.downloadId;
    }
    public int hashCode() {
        // The long is folded into an int by XORing its high and low halves. For example, index 2
        // and downloadId 5 give 2*31 + (5 ^ 0) = 67.
        return (index * 31) + (int) (downloadId ^ downloadId >>> 32);
    }
    public String toString() {
        return ArgsStringBuilder.appendArgs(new StringBuilder("DownloadProcessFragmentArgs(index=").append(index).append(", downloadId="), downloadId, ')');
    }
}
