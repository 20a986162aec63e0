/*
 * Holds a dense matrix over GF(2) as rows of 32-bit words, with column j at bit (j & 31) of word j
 * >> 5, and converts it to and from bytes. The encoding is a 4-byte little-endian row count, a
 * 4-byte column count, then each row: its full words as 4 little-endian bytes each, then
 * ceil(restBits / 8) bytes of the last partial word. The byte constructor and toBytes share that
 * layout. equals, hashCode and toString all read the same row words.
 */
package app.math.gf2;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.pqc.legacy.math.linearalgebra.IntUtils;

import java.lang.reflect.Array;

import org.bouncycastle.pqc.legacy.math.linearalgebra.LittleEndianConversions;

public class GF2Matrix {
    public int numColumns;
    public int numRows;
    public int[][] rows;
    public int wordsPerRow;

    /**
     * Keeps the caller's array without copying and masks the last word of each row in place. For
     * example, columns = 40 needs 2 words per row, restBits = 8 and mask = 0xFF, so bits 40..63 of
     * every row are cleared. The word count is checked against matrix[0] only.
     */
    public GF2Matrix(int columns, int[][] matrix) {
        if (matrix[0].length != (columns + 31) >> 5) {
            throw new ArithmeticException("Int array does not match given number of columns.");
        }
        this.numColumns = columns;
        int length = matrix.length;
        this.numRows = length;
        this.wordsPerRow = matrix[0].length;
        int restBits = columns & 31;
        // When columns is a multiple of 32 the last word is full, so the mask of -1 keeps every
        // bit.
        int mask = restBits == 0 ? -1 : (1 << restBits) - 1;
        for (int row = 0; row < length; row++) {
            int[] words = matrix[row];
            int lastWord = this.wordsPerRow - 1;
            words[lastWord] = words[lastWord] & mask;
        }
        this.rows = matrix;
    }

    /**
     * The outer array is new, and each row is filled from IntUtils.clone of the matching source
     * row.
     */
    public GF2Matrix(GF2Matrix other) {
        this.numColumns = other.numColumns;
        this.numRows = other.numRows;
        this.wordsPerRow = other.wordsPerRow;
        this.rows = new int[other.rows.length][];
        int row = 0;
        while (true) {
            int[][] copy = this.rows;
            if (row >= copy.length) {
                return;
            }
            copy[row] = IntUtils.clone(other.rows[row]);
            row++;
        }
    }

    public GF2Matrix(byte[] encoded) {
        if (encoded.length < 9) {
            throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
        }
        this.numRows = LittleEndianConversions.OS2IP(encoded, 0);
        int columns = LittleEndianConversions.OS2IP(encoded, 4);
        this.numColumns = columns;
        int rowCount = this.numRows;
        // The length must be 8 + rows * ceil(columns / 8). For example, 3 rows of 40 columns need
        // 8 + 3 * 5 = 23 bytes. A row count of zero or below is rejected.
        if ((((columns + 7) >>> 3) * rowCount) + 8 != encoded.length || rowCount <= 0) {
            throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
        }
        this.wordsPerRow = (columns + 31) >>> 5;
        this.rows = (int[][]) Array.newInstance(int.class, rowCount, this.wordsPerRow);
        int offset = 8;
        int fullWords = this.numColumns >> 5;
        int restBits = this.numColumns & 31;
        for (int row = 0; row < this.numRows; row++) {
            for (int word = 0; word < fullWords; word++) {
                this.rows[row][word] = LittleEndianConversions.OS2IP(encoded, offset);
                offset += 4;
            }
            // Tail bytes of the partial word are XORed in at shifts 0, 8, 16 and 24. With 40
            // columns, fullWords = 1 and restBits = 8, so one byte fills the low byte of word 1.
            // Each row uses 4 + 1 = 5 bytes, which matches the length check.
            for (int bit = 0; bit < restBits; bit += 8) {
                int[] words = this.rows[row];
                words[fullWords] = words[fullWords] ^ ((encoded[offset] & 255) << bit);
                offset++;
            }
        }
    }

    public byte[] toBytes() {
        // The size uses the same formula as the decoder's length check, so the byte constructor
        // accepts this output.
        int size = ((this.numColumns + 7) >>> 3) * this.numRows;
        byte[] encoded = new byte[size + 8];
        LittleEndianConversions.I2OSP(this.numRows, encoded, 0);
        LittleEndianConversions.I2OSP(this.numColumns, encoded, 4);
        int offset = 8;
        int fullWords = this.numColumns >>> 5;
        int restBits = this.numColumns & 31;
        for (int row = 0; row < this.numRows; row++) {
            for (int word = 0; word < fullWords; word++) {
                LittleEndianConversions.I2OSP(this.rows[row][word], encoded, offset);
                offset += 4;
            }
            for (int bit = 0; bit < restBits; bit += 8) {
                encoded[offset] = (byte) ((this.rows[row][fullWords] >>> bit) & 255);
                offset++;
            }
        }
        return encoded;
    }

    public boolean equals(Object other) {
        if (!(other instanceof GF2Matrix)) {
            return false;
        }
        GF2Matrix matrix = (GF2Matrix) other;
        if (this.numRows != matrix.numRows || this.numColumns != matrix.numColumns || this.wordsPerRow != matrix.wordsPerRow) {
            return false;
        }
        for (int row = 0; row < this.numRows; row++) {
            if (!IntUtils.equals(this.rows[row], matrix.rows[row])) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Folds in the three dimensions and then each row's array hash, covering the same fields
        // that equals compares.
        int hash = (((this.numRows * 31) + this.numColumns) * 31) + this.wordsPerRow;
        for (int row = 0; row < this.numRows; row++) {
            hash = (hash * 31) + Arrays.hashCode(this.rows[row]);
        }
        return hash;
    }

    public String toString() {
        // Prints each row's bits least significant first within each word, puts a space after each
        // full word, then prints restBits bits of the last word. For example, 40 columns print 32
        // digits, a space, then 8 digits.
        int restBits = this.numColumns & 31;
        int fullWords = this.wordsPerRow;
        if (restBits != 0) {
            fullWords--;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int row = 0; row < this.numRows; row++) {
            stringBuffer.append(row + ": ");
            for (int word = 0; word < fullWords; word++) {
                int bits = this.rows[row][word];
                for (int bit = 0; bit < 32; bit++) {
                    if (((bits >>> bit) & 1) == 0) {
                        stringBuffer.append('0');
                    } else {
                        stringBuffer.append('1');
                    }
                }
                stringBuffer.append(' ');
            }
            int lastWord = this.rows[row][this.wordsPerRow - 1];
            for (int bit = 0; bit < restBits; bit++) {
                if (((lastWord >>> bit) & 1) == 0) {
                    stringBuffer.append('0');
                } else {
                    stringBuffer.append('1');
                }
            }
            stringBuffer.append('\n');
        }
        return stringBuffer.toString();
    }
}
