/*
 * Holds a permutation of 0..n-1 as an int array and converts it to and from bytes. The byte form
 * is a 4-byte little-endian size n, then each entry in ceilLog256(n - 1) bytes, least significant
 * byte first. The byte constructor decodes every entry, then rejects the input unless each value
 * is in range and appears exactly once. toBytes writes the same layout.
 */
package app.math.gf2;

import org.bouncycastle.pqc.legacy.math.linearalgebra.IntegerFunctions;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.pqc.legacy.math.linearalgebra.IntUtils;

import org.bouncycastle.pqc.legacy.math.linearalgebra.LittleEndianConversions;

public class GF2nPermutation {
    public int[] permutation;

    public GF2nPermutation(byte[] encoded) {
        boolean valid;
        // Four bytes or fewer can hold no entry, so such input is refused before the size is read.
        if (encoded.length <= 4) {
            throw new IllegalArgumentException("invalid encoding");
        }
        int size = LittleEndianConversions.OS2IP(encoded, 0);
        // Each entry gets as many bytes as the largest value, n - 1, needs. For example, n = 300
        // gives 2 bytes per entry, so the input must be 4 + 600 bytes long.
        int bytesPerEntry = IntegerFunctions.ceilLog256(size - 1);
        if (encoded.length != (size * bytesPerEntry) + 4) {
            throw new IllegalArgumentException("invalid encoding");
        }
        this.permutation = new int[size];
        for (int index = 0; index < size; index++) {
            int[] entries = this.permutation;
            int offset = index * bytesPerEntry + 4;
            int value = 0;
            for (int byteIndex = bytesPerEntry - 1; byteIndex >= 0; byteIndex--) {
                // Byte byteIndex is shifted left by 8 * byteIndex, so entry bytes 2C 01 decode to
                // 0x012C, which is 300.
                value |= (encoded[offset + byteIndex] & 255) << byteIndex * 8;
            }
            entries[index] = value;
        }
        int[] entries = this.permutation;
        int length = entries.length;
        // seen marks values already met; a repeated value or one out of range ends the scan at
        // once.
        boolean[] seen = new boolean[length];
        int index = 0;
        // Every value must be in range and occur only once.
        while (true) {
            if (index >= length) {
                valid = true;
                break;
            }
            if (entries[index] < 0 || entries[index] >= length || seen[entries[index]]) {
                valid = false;
                break;
            }
            seen[entries[index]] = true;
            index++;
        }
        if (!valid) {
            throw new IllegalArgumentException("invalid encoding");
        }
    }

    public byte[] toBytes() {
        int length = this.permutation.length;
        int bytesPerEntry = IntegerFunctions.ceilLog256(length - 1);
        byte[] encoded = new byte[(bytesPerEntry * length) + 4];
        LittleEndianConversions.I2OSP(length, encoded, 0);
        for (int index = 0; index < length; index++) {
            int value = this.permutation[index];
            int offset = index * bytesPerEntry + 4;
            for (int byteIndex = bytesPerEntry - 1; byteIndex >= 0; byteIndex--) {
                encoded[offset + byteIndex] = (byte) (value >>> byteIndex * 8);
            }
        }
        return encoded;
    }

    public boolean equals(Object other) {
        if (!(other instanceof GF2nPermutation)) {
            return false;
        }
        return IntUtils.equals(this.permutation, ((GF2nPermutation) other).permutation);
    }

    public int hashCode() {
        return Arrays.hashCode(this.permutation);
    }

    public String toString() {
        // For example, the permutation 2, 0, 1 prints as "[2, 0, 1]".
        String text = new StringBuilder("[").append(this.permutation[0]).toString();
        for (int index = 1; index < this.permutation.length; index++) {
            text = new StringBuilder().append(text).append(", ").append(this.permutation[index]).toString();
        }
        return text + "]";
    }
}
