/*
 * Indexes CA certificates by subject name, so that for a given certificate the CA whose public key
 * verifies its signature can be found. This is the lookup that OkHttp's TrustRootIndex asks for.
 * The constructor groups the certificates into insertion-ordered sets keyed by subject principal.
 * findByIssuerAndSignature looks up the certificate's issuer principal in that map and tries each
 * candidate's key in turn. Equality and hashing depend only on the map contents.
 */
package app.cert.chain;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertChainIssuerFinder implements TrustRootIndex {
    /**
     * Certificates that share a subject, such as a CA with more than one key, go into one set in
     * argument order; certificates equal under Certificate.equals are kept once.
     */
    public final Map<X500Principal, Set<X509Certificate>> issuersByPrincipal;

    public CertChainIssuerFinder(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map issuersByPrincipal = new LinkedHashMap();
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set set = (Set) issuersByPrincipal.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                issuersByPrincipal.put(subjectX500Principal, set);
            }
            set.add(x509Certificate);
        }
        this.issuersByPrincipal = issuersByPrincipal;
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate current) {
        Object issuer = null;
        // When no CA subject matches the issuer name, null is returned without trying any
        // signature.
        Iterable iterable = (Set) this.issuersByPrincipal.get(current.getIssuerX500Principal());
        if (iterable == null) {
            return null;
        }
        // The first candidate whose key verifies the certificate is its issuer.
        for (Object next : iterable) {
            X509Certificate candidate = (X509Certificate) next;
            boolean verified = false;
            // Any verification failure is swallowed so the next candidate with the same name is
            // tried; a wrong key, an unsupported algorithm or a provider error all count. If no
            // candidate verifies, the loop ends and null is returned.
            try {
                current.verify(candidate.getPublicKey());
                verified = true;
            } catch (Exception ignored) {
            }
            if (verified) {
                issuer = next;
                break;
            }
        }
        return (X509Certificate) issuer;
    }

    public boolean equals(Object other) {
        return other == this || ((other instanceof CertChainIssuerFinder) && Intrinsics.areEqual(((CertChainIssuerFinder) other).issuersByPrincipal, this.issuersByPrincipal));
    }

    public int hashCode() {
        return this.issuersByPrincipal.hashCode();
    }
}
