/*
 * Tests library helpers: normalizing and resolving byte paths, picking an issuer among CA
 * certificates that share a name, converting durations and drawing bounded random ints. Small
 * helpers turn strings into byte paths, and a hand-written DER encoder builds real certificates,
 * so the issuer test needs no fixture files.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.certificate.CaCertificateStore;
import app.fs.path.PathUtils;
import app.random.ThreadLocalRandomSource;
import bytes.Buffer;
import bytes.ByteStr;
import bytes.FsPath;
import time.Duration;
import time.DurationUnit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

import org.junit.Test;

public class LibraryPartsTest {

  private static FsPath path(String text) {
    return new FsPath(ByteStr.Companion.encodeUtf8(text));
  }

  private static String normalize(String text, boolean collapse) {
    Buffer buffer = new Buffer().writeByteString(ByteStr.Companion.encodeUtf8(text));
    return new String(PathUtils.normalize(buffer, collapse).bytes.data, StandardCharsets.UTF_8);
  }

  private static String resolve(String parent, String child) {
    return new String(PathUtils.resolve(path(parent), path(child), true).bytes.data, StandardCharsets.UTF_8);
  }

  @Test
  public void bytePaths() {
    // With collapsing, "." and "b/.." are dropped and the result keeps the backslash, though the
    // input also has a slash.
    assertEquals("a\\c", normalize("a\\b/./../c", true));
    assertEquals("a/../b", normalize("a//../b", false));
    // A ".." cannot climb above the drive root, so the second one is dropped.
    assertEquals("C:\\y", normalize("C:\\x\\..\\..\\y", true));
    // The UNC root is "\\srv", five bytes as rootLength shows below, so the first ".." pops
    // "share" and the second is dropped at the root.
    assertEquals("\\\\srv", normalize("\\\\srv\\share\\..\\..", true));
    assertEquals("../..", normalize("../a/../..", true));
    // Two leading slashes, unlike two backslashes, merge into one root slash.
    assertEquals("/x", normalize("//x", true));
    assertEquals(".", normalize("", true));
    assertEquals("a/b/c", resolve("a/b", "c"));
    assertEquals("C:\\x\\y", resolve("C:\\x", "y"));
    assertEquals("a", resolve("", "a"));
    FsPath rooted = path("\\z");
    // A child with its own root is returned as the same object, not a copy.
    assertSame(rooted, PathUtils.resolve(path("a"), rooted, true));
    assertEquals(-1, PathUtils.rootLength(path("C:x")));
    assertEquals(3, PathUtils.rootLength(path("C:\\x")));
    assertEquals(5, PathUtils.rootLength(path("\\\\srv\\share")));
    // The result is the slash at index 3, not the backslash at index 1.
    assertEquals(3, PathUtils.indexOfFirstSeparator(path("a\\b/c")));
    assertThrows(IllegalArgumentException.class, () -> PathUtils.separatorOfByte((byte) 'x'));
  }

  private static byte[] der(int tag, byte[]... parts) {
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    for (byte[] part : parts) {
      body.writeBytes(part);
    }
    int n = body.size();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(tag);
    // DER lengths: over 255 use 0x82 plus two bytes, 128 to 255 use 0x81 plus one, up to 127 a
    // single byte; a 300-byte body gets 82 01 2C.
    if (n > 255) {
      out.writeBytes(new byte[] {(byte) 0x82, (byte) (n >> 8), (byte) n});
    } else if (n > 127) {
      out.writeBytes(new byte[] {(byte) 0x81, (byte) n});
    } else {
      out.write(n);
    }
    out.writeBytes(body.toByteArray());
    return out.toByteArray();
  }

  /** A minimal v3 certificate, signed with ECDSA-SHA256. */
  private static X509Certificate cert(String subject, String issuer, PublicKey key, PrivateKey signer) throws Exception {
    byte[] alg = der(0x30, der(0x06, new byte[] {0x2A, (byte) 0x86, 0x48, (byte) 0xCE, 0x3D, 0x04, 0x03, 0x02}));
    byte[] validity = der(0x30, der(0x17, "250101000000Z".getBytes()), der(0x17, "450101000000Z".getBytes()));
    // The [0]-tagged integer 2 marks version 3 and the serial is 1; the key's encoding already has
    // the SubjectPublicKeyInfo form this field needs.
    byte[] tbs = der(0x30, der(0xA0, der(0x02, new byte[] {2})), der(0x02, new byte[] {1}), alg,
        new X500Principal(issuer).getEncoded(), validity, new X500Principal(subject).getEncoded(), key.getEncoded());
    Signature signature = Signature.getInstance("SHA256withECDSA");
    signature.initSign(signer);
    signature.update(tbs);
    byte[] cert = der(0x30, tbs, alg, der(0x03, new byte[] {0}, signature.sign()));
    return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert));
  }

  @Test
  public void issuerAmongCasOfOneName() throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
    KeyPair first = generator.generateKeyPair(), second = generator.generateKeyPair(), leaf = generator.generateKeyPair();
    X509Certificate ca1 = cert("CN=CA", "CN=CA", first.getPublic(), first.getPrivate());
    X509Certificate ca2 = cert("CN=CA", "CN=CA", second.getPublic(), second.getPrivate());
    // Both CAs have the same subject, so the store cannot choose by name alone.
    CaCertificateStore store = new CaCertificateStore(ca1, ca2);
    assertSame(ca2, store.findIssuerCertificate(cert("CN=leaf", "CN=CA", leaf.getPublic(), second.getPrivate())));
    assertNull(store.findIssuerCertificate(cert("CN=leaf", "CN=CA", leaf.getPublic(), leaf.getPrivate())));
    // This one is signed with the first CA's key but names another issuer, so it gets no issuer
    // even though that key would verify it.
    assertNull(store.findIssuerCertificate(cert("CN=leaf", "CN=Other", leaf.getPublic(), first.getPrivate())));
  }

  @Test
  public void durationsAndRandom() {
    // Values are shifted left one bit with the low bit as a unit flag: set, 1500 reads as
    // milliseconds and 1.5 seconds truncates to 1; clear, as below, 3,000,000 reads as
    // nanoseconds, which is 3 milliseconds.
    assertEquals(1L, Duration.convertTo((1500L << 1) | 1, DurationUnit.SECONDS));
    assertEquals(3L, Duration.convertTo(3_000_000L << 1, DurationUnit.MILLISECONDS));
    // Infinite durations saturate to the long limits in any unit.
    assertEquals(Long.MAX_VALUE, Duration.convertTo(Duration.INFINITE, DurationUnit.DAYS));
    assertEquals(Long.MIN_VALUE, Duration.convertTo(Duration.NEG_INFINITE, DurationUnit.NANOSECONDS));
    assertTrue(Duration.isNegative(Duration.NEG_INFINITE));

    ThreadLocalRandomSource random = new ThreadLocalRandomSource();
    // Many draws check the bounds: nextInt(7) stays in 0 to 6, and nextInt(-3, 3) includes -3 but
    // never 3.
    for (int i = 0; i < 1000; i++) {
      int value = random.nextInt(7);
      assertTrue(value >= 0 && value < 7);
      int ranged = random.nextInt(-3, 3);
      assertTrue(ranged >= -3 && ranged < 3);
    }
  }
}
