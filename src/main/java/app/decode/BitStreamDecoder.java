/*
 * Decodes a bit stream into text, one segment at a time, under three encodings chosen by the mode
 * in the shared DecodeState: numeric digit pairs, alphanumeric and a full character set. decode
 * calls decodeSegment repeatedly and passes each segment through TextDecoder.decodeText. It
 * carries a leftover digit into the next segment. decodeSegment clears the shared buffer and
 * dispatches to the parse method for the current mode. Each parse method appends characters,
 * advances the position and can switch mode on a latch pattern. The mode is not reset between
 * segments.
 */
package app.decode;

import barcode.FormatException;
import barcode.ReaderException;
import bitarray.BitSource;

public final class BitStreamDecoder {

	public final BitSource bits;
	public final DecodeState state;
	/**
	 * Text of the segment in progress; each decodeSegment call clears it.
	 */
	public final StringBuilder buffer;

	public BitStreamDecoder(BitSource bits) {
		this.state = new DecodeState();
		this.buffer = new StringBuilder();
		this.bits = bits;
	}

	/**
	 * Starts at bit position size and appends to result. It returns the whole builder, including
	 * any text it held before. It stops once a segment ends exactly where it began.
	 */
	public String decode(StringBuilder result, int size) throws FormatException, ReaderException {
		DecodedSegment info;
		Object extra = null;
		do {
			info = decodeSegment(size, (String) extra);
			final String text = TextDecoder.decodeText(info.text);
			if (text != null) {
				result.append(text);
			}
			// A numeric leftover becomes the opening text of the next segment. For example, the
			// pair coded 127 leaves a 9.
			extra = info.hasExtra ? String.valueOf(info.extra) : null;
			if (size == info.nextPosition) {
				return result.toString();
			}
			size = info.nextPosition;
		} while (true);
	}

	/**
	 * A step that only switches mode returns null info and is not done, so the loop goes on in the
	 * new mode. A step that neither finishes nor moves the position breaks out, which keeps the
	 * loop from spinning.
	 */
	public DecodedSegment decodeSegment(final int position, final String extra) throws FormatException {
		this.buffer.setLength(0);
		if (extra != null) {
			this.buffer.append(extra);
		}
		this.state.position = position;

		StepResult result;
		boolean done;
		do {
			final int startPosition = this.state.position;

			// Mode 2 is alphanumeric, mode 3 the full character set, any other mode numeric
			if (this.state.mode == 2) {
				result = parseAlphanumericBlock();
			} else if (this.state.mode == 3) {
				result = parseFullCharsetBlock();
			} else {
				result = parseNumericBlock();
			}
			done = result.done;

			final boolean isNoProgress = startPosition == this.state.position;
			if (isNoProgress && !done) {
				break;
			}
		} while (!done);
		final DecodedSegment info = result.info;
		// Only parseNumericBlock builds a segment with an extra digit. It passes that digit on so
		// decode can carry it forward.
		if (info != null && info.hasExtra) {

			return new DecodedSegment(this.state.position, this.buffer.toString(), info.extra);
		}
		return new DecodedSegment(this.state.position, this.buffer.toString());
	}

	/**
	 * Reads 5-, 7- or 8-bit codes until '$' or a pattern outside the set is reached. On such a
	 * pattern, three zero bits skip 3 and switch to numeric mode. 00100 skips 5, or jumps to the
	 * end if fewer bits remain, and switches to alphanumeric. Otherwise nothing moves, and
	 * decodeSegment ends the segment.
	 */
	private StepResult parseFullCharsetBlock() throws FormatException {
		while (true) {
			final int position = this.state.position;

			final boolean needsEncoding = isStillFullCharset(position);
			if (!needsEncoding) {
				if (this.isZeroPadding(this.state.position)) {
					this.state.advance(3);
					this.state.mode = 1;
				} else if (this.isTerminatorAhead(this.state.position)) {
					if (this.state.position + 5 < this.bits.size) {
						this.state.advance(5);
					} else {
						this.state.position = this.bits.size;
					}
					this.state.mode = 2;
				}
				final StepResult result = new StepResult(null, false);
				return result;
			}
			final int result = readBitsFrom(position, 5);
			CharResult charResult;
			// 5-bit values 5 to 14 are digits, so 01000 = 8 gives '3'. A value of 15 gives '$',
			// which ends the block and is never appended.
			if (result == 15) {
				charResult = new CharResult(position + 5, '$');
			} else if (result >= 5 && result < 15) {
				charResult = new CharResult(position + 5, (char) ('0' + result - 5));
			} else {
				// Codes outside the 5-bit table are read as 7 bits: 64–89 map to 'A'–'Z' and
				// 90–115 to 'a'–'z'. For example, 1000001 = 65 gives 'B'.
				switch (readBitsFrom(position, 7)) {
					case 64:
					case 65:
					case 66:
					case 67:
					case 68:
					case 69:
					case 70:
					case 71:
					case 72:
					case 73:
					case 74:
					case 75:
					case 76:
					case 77:
					case 78:
					case 79:
					case 80:
					case 81:
					case 82:
					case 83:
					case 84:
					case 85:
					case 86:
					case 87:
					case 88:
					case 89:
						charResult =
								new CharResult(
										position + 7, (char) ('A' + readBitsFrom(position, 7) - 64));
						break;
					case 90:
					case 91:
					case 92:
					case 93:
					case 94:
					case 95:
					case 96:
					case 97:
					case 98:
					case 99:
					case 100:
					case 101:
					case 102:
					case 103:
					case 104:
					case 105:
					case 106:
					case 107:
					case 108:
					case 109:
					case 110:
					case 111:
					case 112:
					case 113:
					case 114:
					case 115:
						charResult =
								new CharResult(
										position + 7, (char) ('a' + readBitsFrom(position, 7) - 90));
						break;
					default:
						switch (readBitsFrom(position, 8)) {
							case 232:
								charResult = new CharResult(position + 8, '!');
								break;
							case 233:
								charResult = new CharResult(position + 8, '\"');
								break;
							case 234:
								charResult = new CharResult(position + 8, '%');
								break;
							case 235:
								charResult = new CharResult(position + 8, '&');
								break;
							case 236:
								charResult = new CharResult(position + 8, '\'');
								break;
							case 237:
								charResult = new CharResult(position + 8, '(');
								break;
							case 238:
								charResult = new CharResult(position + 8, ')');
								break;
							case 239:
								charResult = new CharResult(position + 8, '*');
								break;
							case 240:
								charResult = new CharResult(position + 8, '+');
								break;
							case 241:
								charResult = new CharResult(position + 8, ',');
								break;
							case 242:
								charResult = new CharResult(position + 8, '-');
								break;
							case 243:
								charResult = new CharResult(position + 8, '.');
								break;
							case 244:
								charResult = new CharResult(position + 8, '/');
								break;
							case 245:
								charResult = new CharResult(position + 8, ':');
								break;
							case 246:
								charResult = new CharResult(position + 8, ';');
								break;
							case 247:
								charResult = new CharResult(position + 8, '<');
								break;
							case 248:
								charResult = new CharResult(position + 8, '=');
								break;
							case 249:
								charResult = new CharResult(position + 8, '>');
								break;
							case 250:
								charResult = new CharResult(position + 8, '?');
								break;
							case 251:
								charResult = new CharResult(position + 8, '_');
								break;
							case 252:
								charResult = new CharResult(position + 8, ' ');
								break;
							default:
								throw FormatException.create();
						}
						break;
				}
			}
			this.state.position = charResult.position;
			if (charResult.ch == '$') {
				final DecodedSegment info = new DecodedSegment(charResult.position, this.buffer.toString());
				final StepResult stepResult = new StepResult(info, true);
				return stepResult;
			}
			this.buffer.append(charResult.ch);
		}
	}

	/**
	 * Tests the 5-, 7- and 8-bit ranges in turn, each only if that many bits remain. So a 6-bit
	 * tail can still match a digit but never a letter.
	 */
	private boolean isStillFullCharset(final int position) {
		if (position + 5 > this.bits.size) {
			return false;
		}
		final int fiveBits = readBitsFrom(position, 5);
		if (fiveBits >= 5 && fiveBits < 16) {
			return true;
		}

		if (position + 7 > this.bits.size) {
			return false;
		}
		final int sevenBits = readBitsFrom(position, 7);
		if (sevenBits >= 64 && sevenBits < 116) {
			return true;
		}

		if (position + 8 > this.bits.size) {
			return false;
		}
		final int eightBits = readBitsFrom(position, 8);
		return eightBits >= 232 && eightBits < 253;
	}

	/**
	 * Works like parseFullCharsetBlock with 5- or 6-bit codes, except that the 00100 latch
	 * switches to the full character set.
	 */
	private StepResult parseAlphanumericBlock() {
		while (true) {
			final int position = this.state.position;

			final boolean needsEncoding = isStillAlphanumeric(position);
			if (!needsEncoding) {
				if (this.isZeroPadding(this.state.position)) {
					this.state.advance(3);
					this.state.mode = 1;
				} else if (this.isTerminatorAhead(this.state.position)) {
					if (this.state.position + 5 < this.bits.size) {
						this.state.advance(5);
					} else {
						this.state.position = this.bits.size;
					}
					this.state.mode = 3;
				}
				final StepResult result = new StepResult(null, false);
				return result;
			}
			final int result = readBitsFrom(position, 5);
			CharResult charResult;
			if (result == 15) {
				charResult = new CharResult(position + 5, '$');
			} else if (result >= 5 && result < 15) {
				charResult = new CharResult(position + 5, (char) ('0' + result - 5));
			} else {
				// 6-bit values 32–57 give 'A'–'Z', so 100001 = 33 gives 'B'. Values 58–62 give the
				// five punctuation marks below.
				switch (readBitsFrom(position, 6)) {
					case 32:
					case 33:
					case 34:
					case 35:
					case 36:
					case 37:
					case 38:
					case 39:
					case 40:
					case 41:
					case 42:
					case 43:
					case 44:
					case 45:
					case 46:
					case 47:
					case 48:
					case 49:
					case 50:
					case 51:
					case 52:
					case 53:
					case 54:
					case 55:
					case 56:
					case 57:
						charResult = new CharResult(position + 6, (char) ('A' + readBitsFrom(position, 6) - 32));
						break;
					case 58:
						charResult = new CharResult(position + 6, '*');
						break;
					case 59:
						charResult = new CharResult(position + 6, ',');
						break;
					case 60:
						charResult = new CharResult(position + 6, '-');
						break;
					case 61:
						charResult = new CharResult(position + 6, '.');
						break;
					case 62:
						charResult = new CharResult(position + 6, '/');
						break;
					default:
						throw new IllegalStateException("Decoding invalid alphanumeric value: " + readBitsFrom(position, 6));
				}
			}
			this.state.position = charResult.position;
			if (charResult.ch == '$') {
				final DecodedSegment info = new DecodedSegment(charResult.position, this.buffer.toString());
				final StepResult stepResult = new StepResult(info, true);
				return stepResult;
			}
			this.buffer.append(charResult.ch);
		}
	}

	private boolean isStillAlphanumeric(final int position) {
		if (position + 5 > this.bits.size) {
			return false;
		}
		final int numeric = readBitsFrom(position, 5);
		if (numeric >= 5 && numeric < 16) {
			return true;
		}

		if (position + 6 > this.bits.size) {
			return false;
		}
		final int num2 = readBitsFrom(position, 6);
		if (num2 >= 16 && num2 < 63) {
			return true;
		}


		return false;
	}

	// Checks for three zero bits
	public final boolean isZeroPadding(final int position) {
		// Fewer than three remaining bits never count as padding.
		if (position + 3 > this.bits.size) {
			return false;
		}
		for (int i = position; i < position + 3; ++i) {
			if (this.bits.get(i)) {
				return false;
			}
		}
		return true;
	}

	// Checks for the bit pattern 00100, which may be cut short by the end of the data
	public final boolean isTerminatorAhead(final int position) {
		// At least one bit must remain. With only 001 left, the cut-short pattern still matches.
		if (position + 1 > this.bits.size) {
			return false;
		}
		for (int i = 0; i < 5; ++i) {
			if (i + position >= this.bits.size) {
				break;
			}
			if (i == 2) {
				if (!this.bits.get(position + 2)) {
					return false;
				}
			} else if (this.bits.get(i + position)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * With 7 or more bits left, a pair is present unless the first four bits are all zero. That
	 * guarantees a 7-bit value of at least 8. A tail of 4 to 6 bits counts as numeric.
	 */
	private boolean isStillNumeric(final int position) {
		if (position + 7 > this.bits.size) {
			return position + 4 <= this.bits.size;
		}
		for (int i = position; i < position + 3; ++i) {
			if (this.bits.get(i)) {
				return true;
			}
		}
		return this.bits.get(position + 3);
	}

	private StepResult parseNumericBlock() {
		while (true) {
			final int position = this.state.position;
			if (!this.isStillNumeric(position)) {
				// Up to four zero bits, cut short by the end of the data, switch to alphanumeric
				boolean latch = false;
				// With at least one bit left, a final 000, for example, still latches.
				if (position + 1 <= this.bits.size) {
					latch = true;
					for (int i = 0; i < 4 && i + position < this.bits.size; ++i) {
						if (this.bits.get(i + position)) {
							latch = false;
							break;
						}
					}
				}
				if (latch) {
					this.state.mode = 2;
					this.state.advance(4);
				}
				return new StepResult(null, false);
			}
			NumericResult numeric;
			if (position + 7 > this.bits.size) {
				// With fewer than 7 bits left, a 4-bit value v ends the data. If v is 0, no digit
				// is produced; otherwise digit v-1 is produced, so 0101 = 5 gives '4'.
				final int value = readBitsFrom(position, 4);
				if (value == 0) {
					numeric = new NumericResult(this.bits.size, 10, 10);
				} else {
					numeric = new NumericResult(this.bits.size, value - 1, 10);
				}
			} else {
				// Removing the offset of 8 leaves 0–119, split into two base-11 digits where 10
				// marks the end. For example, 0010100 = 20 gives 12, which is digits 1 and 1.
				final int value = readBitsFrom(position, 7) - 8;
				numeric = new NumericResult(position + 7, value / 11, value % 11);
			}
			this.state.position = numeric.position;
			// A digit value of 10 ends the block
			if (numeric.firstDigit == 10) {
				// When the first digit ends the block, a real second digit is not appended. It is
				// returned as the extra for the next segment.
				final DecodedSegment info = numeric.secondDigit == 10
						? new DecodedSegment(numeric.position, this.buffer.toString())
						: new DecodedSegment(numeric.position, this.buffer.toString(), numeric.secondDigit);
				return new StepResult(info, true);
			}
			this.buffer.append(numeric.firstDigit);
			if (numeric.secondDigit == 10) {
				final DecodedSegment info = new DecodedSegment(this.state.position, this.buffer.toString());
				return new StepResult(info, true);
			}
			this.buffer.append(numeric.secondDigit);
		}
	}

	public int readBitsFrom(int position, int numBits) {
		final int res = readBits(bits, position, numBits);
		return res;
	}

	/**
	 * Builds numBits bits, most significant first, so bits 1, 0, 1 give 5. Callers in this class
	 * read at most 8 bits.
	 */
	public static int readBits(BitSource bitSource, int bitOffset, int numBits) {
		int result = 0;
		for (int i = 0; i < numBits; i++) {
			if (bitSource.get(bitOffset + i)) {
				result |= 1 << (numBits - i - 1);
			}
		}
		return result;
	}
}
