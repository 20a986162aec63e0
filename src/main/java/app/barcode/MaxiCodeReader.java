/*
 * Decodes a MaxiCode symbol from an image that holds only the symbol. It takes the bounding box of
 * all black pixels and samples a 30 by 33 grid of modules, with odd rows offset by half a module.
 * The MaxiCodeBits table then spreads those modules into 144 six-bit codewords. The shared
 * ErrorCorrector is run on the first block, and the mode in codeword 0 selects how the rest is
 * corrected and how many data words there are. MaxiCodeText turns the data words into text, and
 * modes 2 and 3 also get postcode, country and service fields put in front of the message.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import tables.MaxiCodeBits;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import correction.ErrorCorrector;

import decoding.MaxiCodeText;

/**
 * Reads MaxiCode symbols from pure barcode images (requires the PURE_BARCODE hint).
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Shared zero-length array passed as the result points, so no symbol positions are reported.
   */
  public static final ResultPoint[] EMPTY_SEGMENTS = new ResultPoint[0];

  /**
   * Built once with argument 4 and reused by every decode call on this reader.
   */
  public final ErrorCorrector rsDecoder;

  /**
   * Creates an instance of the MaxiCode reader.
   */
  public MaxiCodeReader() {
    rsDecoder = new ErrorCorrector(4);
  }

  @Override
  public Result decode(BinaryBitmap image)
      throws ChecksumException, FormatException, NotFoundException {
    // Passes null hints, which the check in the two-argument form rejects with NotFoundException,
    // so this form never returns a result.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws ChecksumException, FormatException, NotFoundException {
    // Only the presence of the PURE_BARCODE key matters; its value is not read. The grid below is
    // stretched over the box of all black pixels, so any other marks in the image would shift the
    // sampling.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.INSTANCE;
    }
    BitMatrix bits = image.getBlackMatrix();

    // Find the bounding box of all set bits
    int minX = bits.width;
    int minY = bits.height;
    int maxX = -1;
    int maxY = -1;
    // Scans the packed 32-bit words of each row and skips zero words; bit k of word x32 is pixel
    // column x32 * 32 + k.
    for (int y = 0; y < bits.height; y++) {
      for (int x32 = 0; x32 < bits.rowSize; x32++) {
        int theBits = bits.bits[y * bits.rowSize + x32];
        if (theBits != 0) {
          if (y < minY) {
            minY = y;
          }
          if (y > maxY) {
            maxY = y;
          }
          int x = x32 << 5;
          if (x < minX) {
            int bit;
            // Finds the lowest set bit, because shifting left by 31 - bit keeps only bits 0 to
            // bit. For a word of 0b1000 the loop stops at bit 3, giving column x + 3. The word is
            // nonzero, so the loop ends.
            for (bit = 0; theBits << 31 - bit == 0; bit++) { }
            if (x + bit < minX) {
              minX = x + bit;
            }
          }
          if (x + 31 > maxX) {
            int bit;
            // Finds the highest set bit the same way from the top; the unsigned shift makes a set
            // sign bit give 31.
            for (bit = 31; theBits >>> bit == 0; bit--) { }
            if (x + bit > maxX) {
              maxX = x + bit;
            }
          }
        }
      }
    }
    int[] enclosingRectangle;
    // Any set bit makes both ranges valid. An all-white image leaves maxX at -1 and ends in
    // NotFoundException.
    if (maxX >= minX && maxY >= minY) {
      enclosingRectangle = new int[]{minX, minY, maxX - minX + 1, maxY - minY + 1};
    } else {
      enclosingRectangle = null;
    }
    if (enclosingRectangle == null) {
      throw NotFoundException.INSTANCE;
    }
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits into a 30 x 33 grid
    int rowSize = (30 + 31) / 32;
    int[] matrixBits = new int[rowSize * 33];
    for (int y = 0; y < 33; y++) {
      // Samples the centre of each of the 33 rows: with height 66, grid row 0 reads image row top
      // + 1 and grid row 1 reads top + 3.
      int iy = top + (y * height + height / 2) / 33;
      for (int x = 0; x < 30; x++) {
        // Odd rows are shifted right by half a module. With width 60, column 0 samples left + 1 on
        // even rows and left + 2 on odd rows.
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
        if (bits.get(ix, iy)) {
          int offset = y * rowSize + x / 32;
          matrixBits[offset] = 1 << (x & 0x1f) | matrixBits[offset];
        }
      }
    }

    ErrorCorrector decoder = rsDecoder;

    // Map the grid bits onto the codeword bits
    byte[] codewords = new byte[144];
    for (int y = 0; y < 33; y++) {
      int[] bitnrRow = MaxiCodeBits.BIT_NUMBERS[y];
      for (int x = 0; x < 30; x++) {
        int bit = bitnrRow[x];
        // Negative table entries mark grid positions that carry no codeword bit and are skipped.
        if (bit >= 0 && ((matrixBits[y * rowSize + x / 32] >>> (x & 0x1f)) & 1) != 0) {
          // Bit number b goes into codeword b / 6, most significant bit first: b = 13 sets value
          // 16 in codeword 2.
          codewords[bit / 6] = (byte) ((byte) (1 << 5 - bit % 6) | codewords[bit / 6]);
        }
      }
    }

    // Decode the codewords
    decoder.correctErrors(codewords, 0, 10, 10, 0);
    // The mode is the low four bits of codeword 0. Only 2 to 5 are decoded; anything else is a
    // FormatException.
    int mode = codewords[0] & 0x0F;
    int datawordsLength;
    switch (mode) {
      case 2:
      case 3:
      case 4:
        // 84 + 40 here and 68 + 56 for mode 5 both total 124, the codewords from index 20 to the
        // end. Each pair of calls differs only in its last argument.
        decoder.correctErrors(codewords, 20, 84, 40, 1);
        decoder.correctErrors(codewords, 20, 84, 40, 2);
        datawordsLength = 94;
        break;

      case 5:
        decoder.correctErrors(codewords, 20, 68, 56, 1);
        decoder.correctErrors(codewords, 20, 68, 56, 2);
        datawordsLength = 78;
        break;

      default:
        throw FormatException.getFormatInstance();
    }
    // Read the data codewords
    byte[] datawords = new byte[datawordsLength];
    // Data words are codewords 0 to 9 followed by codewords from 20 onward, leaving out 10 to 19.
    // That gives 10 + 84 = 94 for modes 2 to 4 and 10 + 68 = 78 for mode 5.
    System.arraycopy(codewords, 0, datawords, 0, 10);
    System.arraycopy(codewords, 20, datawords, 10, datawordsLength - 10);

    // Output format
    StringBuilder sb = new StringBuilder(144);
    switch (mode) {
      case 2: // fall through
      case 3:
        String postcode;
        if (mode == 2) {
          int postcodeNumber = MaxiCodeText.readInt(datawords, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
          // The digit count comes from the symbol; a count above 10 is reported as a format error.
          int postcodeLength = MaxiCodeText.readInt(datawords, new byte[]{39, 40, 41, 42, 31, 32});
          if (postcodeLength > 10) {
            throw FormatException.getFormatInstance();
          }
          // Pads the number with leading zeros to postcodeLength digits, so 1234 with length 5
          // gives 01234.
          DecimalFormat df = new DecimalFormat("0000000000".substring(0, postcodeLength));
          postcode = df.format(postcodeNumber);
        } else {
          char[] postcodeChars = new char[6];
          // Mode 3 builds a six-character postcode, each character looked up by index in the first
          // character set.
          postcodeChars[0] = MaxiCodeText.CHARACTER_SETS[0].charAt(MaxiCodeText.readInt(datawords, new byte[]{39, 40, 41, 42, 31, 32}));
          postcodeChars[1] = MaxiCodeText.CHARACTER_SETS[0].charAt(MaxiCodeText.readInt(datawords, new byte[]{33, 34, 35, 36, 25, 26}));
          postcodeChars[2] = MaxiCodeText.CHARACTER_SETS[0].charAt(MaxiCodeText.readInt(datawords, new byte[]{27, 28, 29, 30, 19, 20}));
          postcodeChars[3] = MaxiCodeText.CHARACTER_SETS[0].charAt(MaxiCodeText.readInt(datawords, new byte[]{21, 22, 23, 24, 13, 14}));
          postcodeChars[4] = MaxiCodeText.CHARACTER_SETS[0].charAt(MaxiCodeText.readInt(datawords, new byte[]{15, 16, 17, 18, 7, 8}));
          postcodeChars[5] = MaxiCodeText.CHARACTER_SETS[0].charAt(MaxiCodeText.readInt(datawords, new byte[]{9, 10, 11, 12, 1, 2}));
          postcode = String.valueOf(postcodeChars);
        }
        NumberFormat threeDigits = new DecimalFormat("000");
        // Country and service are padded to three digits, so 7 becomes 007.
        String country = threeDigits.format(MaxiCodeText.readInt(datawords, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
        String service = threeDigits.format(MaxiCodeText.readInt(datawords, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));

        sb.append(MaxiCodeText.readMessage(datawords, 10, 84));
        // When the message starts with this header, the three fields, each followed by a group
        // separator, are inserted at index 9. Otherwise they go in front of the message.
        if (sb.toString().startsWith("[)>\u001E01\u001D")) {
          sb.insert(9, postcode + '\u001D' + country + '\u001D' + service + '\u001D');
        } else {
          sb.insert(0, postcode + '\u001D' + country + '\u001D' + service + '\u001D');
        }
        break;
      case 4:
        // Modes 4 and 5 read from data word 1 to the end (1 + 93 = 94, 1 + 77 = 78), skipping the
        // mode word. Modes 2 and 3 start at word 10 (10 + 84 = 94).
        sb.append(MaxiCodeText.readMessage(datawords, 1, 93));
        break;
      case 5:
        sb.append(MaxiCodeText.readMessage(datawords, 1, 77));
        break;
    }
    String text = sb.toString();
    // The raw bytes are the data words only, without the correction codewords. The mode number is
    // stored as the error-correction-level metadata.
    Result result = new Result(text, datawords, EMPTY_SEGMENTS, BarcodeFormat.MAXICODE);
    String rawModeCodeString = String.valueOf(mode);
    if (rawModeCodeString != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, rawModeCodeString);
    }
    return result;
  }

  /**
   * The reader holds only final fields and keeps no per-decode state, so there is nothing to
   * clear.
   */
  @Override
  public void reset() {
    // do nothing
  }
}
