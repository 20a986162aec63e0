package crypto.signature;

import java.math.BigInteger;

import asn1.Asn1OctetString;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import asn1.DerOctetString;
import asn1.DerSequence;

/**
 * Holds an ECDSA signature as the two byte arrays r and s, read from and written to a sequence of
 * version, r and s.
 */
public class EcdsaSignature extends asn1.Asn1Object {

    public final byte[] r;

    public final byte[] s;

    /**
     * Element 0 must be the integer 0, and elements 1 and 2 are read as octet strings for r and s.
     * Any other version throws IllegalArgumentException.
     */
    public EcdsaSignature(Asn1Sequence sequence) {
        asn1.Asn1Integer version = asn1.Asn1Integer.getInstance(sequence.getObjectAt(0));
        if (!version.hasValue(BigInteger.valueOf(0))) {
            throw new IllegalArgumentException("unknown version of sequence");
        }
        r = util.ByteArrays.clone(Asn1OctetString.getInstance(sequence.getObjectAt(1)).octets);
        s = util.ByteArrays.clone(Asn1OctetString.getInstance(sequence.getObjectAt(2)).octets);
    }

    @Override
    public Asn1Primitive toASN1Primitive() {
        // Writes the same order the sequence constructor reads: version 0, then r, then s.
        asn1.Asn1EncodableVector v = new asn1.Asn1EncodableVector(10);
        v.add(new asn1.Asn1Integer(0L));
        v.add(new DerOctetString(r));
        v.add(new DerOctetString(s));
        return new DerSequence(v);
    }

    public EcdsaSignature(byte[] r, byte[] s) {
        this.r = util.ByteArrays.clone(r);
        this.s = util.ByteArrays.clone(s);
    }

    /**
     * An existing instance is returned as is, and null gives null. Anything else is parsed as a
     * sequence.
     */
    public static EcdsaSignature getInstance(Object o) {
        if (o instanceof EcdsaSignature) {
            return (EcdsaSignature) o;
        }
        return (o != null) ? new EcdsaSignature(Asn1Sequence.getInstance(o)) : null;
    }
}
