/*
 * Represents the field GF(2^m) built from a binary polynomial packed into an int, where bit i is
 * the coefficient of x^i. The byte constructor reads the polynomial little-endian, rejects it
 * unless it passes an irreducibility test, and then stores its degree. toBytes writes the same
 * four bytes back. multiply reduces products modulo the polynomial, and invert is built from
 * multiply.
 */
package app.math.gf2;

import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2;

public class GF2nField {
    public int degree;
    public int polynomial;

    public GF2nField(byte[] encoded) {
        boolean irreducible;
        if (encoded.length != 4) {
            throw new IllegalArgumentException("byte array is not an encoded finite field");
        }
        // For example, bytes 0B 00 00 00 give poly 0x0B, which is x^3 + x + 1.
        int poly = ((encoded[3] & 255) << 24) | ((encoded[2] & 255) << 16) | ((encoded[1] & 255) << 8) | (encoded[0] & 255);
        this.polynomial = poly;
        if (poly == 0) {
            irreducible = false;
        } else {
            // Irreducibility test: gcd(x^(2^k) - x, poly) must be 1 for every k up to half the degree.
            int steps = PolynomialRingGF2.degree(poly) >>> 1;
            int power = 2;
            int step = 0;
            while (true) {
                if (step >= steps) {
                    irreducible = true;
                    break;
                }
                power = PolynomialRingGF2.modMultiply(power, power, poly);
                int gcd = power ^ 2;
                int divisor = poly;
                while (divisor != 0) {
                    int remainder = PolynomialRingGF2.remainder(gcd, divisor);
                    gcd = divisor;
                    divisor = remainder;
                }
                if (gcd != 1) {
                    irreducible = false;
                    break;
                } else {
                    step++;
                }
            }
        }
        if (!irreducible) {
            throw new IllegalArgumentException("byte array is not an encoded finite field");
        }
        this.degree = PolynomialRingGF2.degree(this.polynomial);
    }

    public int invert(int element) {
        // Computes the inverse as a^(2^m - 2), which equals a^-1 for nonzero a; for example, m = 3
        // gives exponent 6. With degree 1 the exponent is 0, so the method returns 1 for every
        // input.
        int exponent = (1 << this.degree) - 2;
        if (exponent == 0) {
            return 1;
        }
        if (element == 0) {
            return 0;
        }
        if (element == 1) {
            return 1;
        }
        int result = 1;
        if (exponent < 0) {
            element = invert(element);
            exponent = -exponent;
        }
        // Square-and-multiply over the exponent bits, lowest first. Exponent 6 = 110b multiplies
        // in element^2 and element^4, which gives element^6.
        while (exponent != 0) {
            if ((exponent & 1) == 1) {
                result = multiply(result, element);
            }
            element = multiply(element, element);
            exponent >>>= 1;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Finite Field GF(2^");
        builder.append(this.degree);
        builder.append(") = GF(2)[X]/<");
        String terms = "";
        int poly = this.polynomial;
        if (poly == 0) {
            terms = "0";
        } else {
            // The byte cast keeps bit 0. Terms are listed upward from x^0, so 0x0B prints as
            // "1+x^1+x^3".
            if ((((byte) poly) & 1) == 1) {
                terms = "1";
            }
            int rest = poly >>> 1;
            int power = 1;
            while (rest != 0) {
                if ((((byte) rest) & 1) == 1) {
                    terms = terms + "+x^" + power;
                }
                rest >>>= 1;
                power++;
            }
        }
        return builder.append(terms).append("> ").toString();
    }

    public byte[] toBytes() {
        int poly = this.polynomial;
        return new byte[]{(byte) (poly >>> 0), (byte) (poly >>> 8), (byte) (poly >>> 16), (byte) (poly >>> 24)};
    }

    public boolean isElement(int element) {
        int fieldDegree = this.degree;
        // For degree 31, 1 << 31 would be negative, so that case checks only the sign. Otherwise
        // valid elements are 0 to 2^m - 1.
        if (fieldDegree == 31) {
            return element >= 0;
        }
        return element >= 0 && element < (1 << fieldDegree);
    }

    public int multiply(int left, int right) {
        return PolynomialRingGF2.modMultiply(left, right, this.polynomial);
    }

    public boolean equals(Object other) {
        if (other == null || !(other instanceof GF2nField)) {
            return false;
        }
        GF2nField field = (GF2nField) other;
        return this.degree == field.degree && this.polynomial == field.polynomial;
    }

    public int hashCode() {
        // The degree follows from the polynomial, so fields that are equal always hash equally.
        return this.polynomial;
    }
}
