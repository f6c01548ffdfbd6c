package app.certificate;

import androidx.annotation.Nullable;

import java.security.cert.X509Certificate;

/**
 * Trusted CA certificates, looked up by the certificates they signed.
 */
public interface CertificateStore {
    /** The CA whose key verifies cert's signature, or null when there is none. */
    @Nullable
    X509Certificate findIssuerCertificate(X509Certificate cert);
}
