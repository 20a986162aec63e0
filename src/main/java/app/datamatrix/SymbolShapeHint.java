/*
 * Shape hints, converted by name to the zxing hint in EncoderContext.
 */
package app.datamatrix;

public enum SymbolShapeHint {
  FORCE_NONE, FORCE_SQUARE, FORCE_RECTANGLE;
}
