// Stand-in for the User Messaging Platform (not served here): debug-settings helpers (test device flag, hashed device id).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DebugDevice {
    private DebugDevice() {}

    /** Whether this is a test device: "consent.stub.testDevice" = "true" (default false). */
    public static boolean isTestDevice() {
        return Boolean.parseBoolean(System.getProperty("consent.stub.testDevice", "false"));
    }

    /** MD5 of Settings.Secure ANDROID_ID, upper-case hex. */
    public static String hashedId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((id == null ? "" : id).getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
