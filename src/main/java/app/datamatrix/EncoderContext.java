/*
 * Holds the shared state of a data matrix encoding: the message as Latin-1 characters, the read
 * position pos, the codewords written so far and the symbol picked for them. newEncoding stays -1
 * until an encoder asks for a mode switch.
 */
package app.datamatrix;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;

import java.nio.charset.Charset;

public final class EncoderContext {

  public final String msg;
  public SymbolShapeHint shape;
  public Dimension minSize;
  public Dimension maxSize;
  public final StringBuilder codewords;
  public int pos;
  public int newEncoding;

  public SymbolInfo symbolInfo;
  public int skipAtEnd;

  public EncoderContext(String msg) {
    byte[] msgBinary = msg.getBytes(Charset.forName("ISO-8859-1"));
    StringBuilder sb = new StringBuilder(msgBinary.length);
    for (int i = 0, c = msgBinary.length; i < c; i++) {
      char ch = (char) (msgBinary[i] & 0xff);
      // A byte of '?' that came from a character other than '?' means the character had no
      // ISO-8859-1 form.
      if (ch == '?' && msg.charAt(i) != '?') {
        throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
      }
      sb.append(ch);
    }
    this.msg = sb.toString();
    this.shape = SymbolShapeHint.FORCE_NONE;
    this.codewords = new StringBuilder(msg.length());
    newEncoding = -1;
  }

  public char getCurrentChar() {
    return msg.charAt(pos);
  }

  public int getCodewordCount() {
    return codewords.length();
  }

  public int getRemainingCharacters() {
    return msg.length() - skipAtEnd - pos;
  }

  public boolean hasMoreCharacters() {
    return pos < msg.length() - skipAtEnd;
  }

  public void updateSymbolInfo(int len) {
    // A new symbol is looked up only when none is set or len exceeds its data capacity, so a
    // symbol that is already large enough is kept.
    if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
      symbolInfo = SymbolInfo.lookup(len, com.google.zxing.datamatrix.encoder.SymbolShapeHint.valueOf(shape.name()), minSize, maxSize, true);
    }
  }

  public void resetSymbolInfo() {
    updateSymbolInfo(getCodewordCount());
  }

}
