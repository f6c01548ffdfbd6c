/*
 * Checks how the consent debug settings mark a debug device: when the hash of the device id is in
 * the builder's list, or when a system property forces it.
 */
package app.consent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentDebugSettingsTest {

  @Test
  public void debugDeviceWhenItsHashIsListedOrTheSdkSaysSo() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    String androidId = "5f3a9c0e12b4d678";
    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    // The expected form is the MD5 of the UTF-8 Android id, as 32 upper-case hex digits with
    // leading zeros kept.
    String hash = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(androidId.getBytes(StandardCharsets.UTF_8))));

    ConsentDebugSettings.Builder builder = new ConsentDebugSettings.Builder(context);
    // A hash of some other device alone must not match.
    builder.testDeviceHashes.add("0123456789ABCDEF0123456789ABCDEF");
    assertFalse(builder.build().isDebugDevice);
    builder.testDeviceHashes.add(hash);
    assertTrue(builder.build().isDebugDevice);

    // The property is cleared in finally so it cannot leak into later tests in the same JVM.
    System.setProperty("consent.stub.testDevice", "true");
    try {
      assertTrue(new ConsentDebugSettings.Builder(context).build().isDebugDevice);
    } finally {
      System.clearProperty("consent.stub.testDevice");
    }
  }
}
