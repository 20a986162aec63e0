/*
 * Holds an ECDSA signature as two byte arrays, r and s, and converts it to and from an ASN.1
 * sequence of the form (integer 0, octet string r, octet string s). Parsing and encoding use the
 * same element order, so a value encoded by toASN1Primitive can be read back by the sequence
 * constructor.
 */
package crypto.signature;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public class EcdsaSignature extends org.bouncycastle.asn1.ASN1Object {

    public final byte[] r;

    public final byte[] s;

    public EcdsaSignature(ASN1Sequence sequence) {
        org.bouncycastle.asn1.ASN1Integer version = org.bouncycastle.asn1.ASN1Integer.getInstance(sequence.getObjectAt(0));
        // Only version 0 is accepted; any other leading integer throws before r or s are read.
        if (!version.hasValue(BigInteger.valueOf(0))) {
            throw new IllegalArgumentException("unknown version of sequence");
        }
        // Cloning means later changes to the parsed octets, or to the arrays passed to the other
        // constructor, do not reach this object.
        r = org.bouncycastle.util.Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(1)).getOctets());
        s = org.bouncycastle.util.Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(2)).getOctets());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        org.bouncycastle.asn1.ASN1EncodableVector v = new org.bouncycastle.asn1.ASN1EncodableVector(10);
        // Written in the same order that the parsing constructor reads, at indices 0, 1 and 2.
        v.add(new org.bouncycastle.asn1.ASN1Integer(0L));
        v.add(new DEROctetString(r));
        v.add(new DEROctetString(s));
        return new DERSequence(v);
    }

    public EcdsaSignature(byte[] r, byte[] s) {
        this.r = org.bouncycastle.util.Arrays.clone(r);
        this.s = org.bouncycastle.util.Arrays.clone(s);
    }

    public static EcdsaSignature getInstance(Object o) {
        if (o instanceof EcdsaSignature) {
            return (EcdsaSignature) o;
        }
        // A null argument yields null rather than an exception, and an existing instance is
        // returned as is, without a copy.
        return (o != null) ? new EcdsaSignature(ASN1Sequence.getInstance(o)) : null;
    }
}
