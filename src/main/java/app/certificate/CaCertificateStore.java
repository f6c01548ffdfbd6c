/*
 * Finds, within a fixed set of CA certificates, the one that signed a given certificate. The
 * constructor groups the CAs by subject name. findIssuerCertificate takes the group matching the
 * certificate's issuer name and returns the first CA whose public key verifies the signature, or
 * null.
 */
package app.certificate;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertificateStore implements CertificateStore {
    /**
     * Insertion-ordered sets keep several CAs that share a subject, and they are tried in the
     * order given; equal certificates are stored once.
     */
    public final Map<X500Principal, Set<X509Certificate>> certificatesByIssuer;

    public CaCertificateStore(X509Certificate... caCerts) {
        Map<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();
        int length = caCerts.length;
        int i = 0;
        while (i < length) {
            final X509Certificate cert = caCerts[i];
            i++;
            final X500Principal issuer = cert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(issuer, "caCert.subjectX500Principal");
            Set<X509Certificate> certs = map.get(issuer);
            if (certs == null) {
                certs = new LinkedHashSet<>();
                map.put(issuer, certs);
            }
            certs.add(cert);
        }
        this.certificatesByIssuer = map;
    }


    @Override
    public X509Certificate findIssuerCertificate(X509Certificate cert) {
        if (certificatesByIssuer.get(cert.getIssuerX500Principal()) == null) {
            return null;
        }

        for (X509Certificate caCert : certificatesByIssuer.get(cert.getIssuerX500Principal())) {
            // A failed verification just moves on to the next candidate with the same name, so a
            // name match alone never returns a CA.
            try {
                cert.verify(caCert.getPublicKey());
            } catch (Exception e) {
                continue;
            }
            return caCert;
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        return other == this || ((other instanceof CaCertificateStore) && Intrinsics.areEqual(((CaCertificateStore) other).certificatesByIssuer, this.certificatesByIssuer));
    }

    @Override
    public int hashCode() {
        return this.certificatesByIssuer.hashCode();
    }
}
