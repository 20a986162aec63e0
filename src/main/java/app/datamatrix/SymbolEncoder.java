/*
 * Contract for encoders that read from and write to an EncoderContext.
 */
package app.datamatrix;

public interface SymbolEncoder {
  void encode(final EncoderContext context);
}
