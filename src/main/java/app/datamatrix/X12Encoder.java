/*
 * Encodes carriage return, '*', '>', space, digits and capitals as one value each, and writes a
 * triplet whenever the buffer length reaches a multiple of three. After each triplet,
 * ServiceFinishComponent.countAvailable decides whether to stay in this mode. Any result other
 * than 3 is stored as newEncoding and ends the loop, and finishEncoding then settles the end of
 * the run.
 */
package app.datamatrix;

import app.encoding.EncoderBase;

import app.split.ServiceFinishComponent;

public final class X12Encoder extends EncoderBase {


    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            context.pos++;

            encodeChar(c, buffer);

            if (buffer.length() % 3 == 0) {
                writeNextTriplet(context, buffer);
                int newMode = ServiceFinishComponent.countAvailable(context.msg, context.pos, 3);
                if (newMode != 3) {
                    context.newEncoding = newMode;
                    break;
                }
            }
        }
        finishEncoding(context, buffer);
    }
    @Override
    public void finishEncoding(EncoderContext context, StringBuilder buffer) {
        context.resetSymbolInfo();

        int available = context.symbolInfo.getDataCapacity() - context.getCodewordCount();
        int count = buffer.length();
        // pos moves back by the buffer length, one character per buffered value.
        context.pos -= count;
        // The 254 codeword is skipped only when the remaining characters and the free capacity are
        // equal and both at most 1, for example 1 and 1.
        if (context.getRemainingCharacters() > 1 || available > 1 ||
            context.getRemainingCharacters() != available) {
            context.codewords.append('\u00fe');
        }
        if (context.newEncoding < 0) {
            context.newEncoding = 0;
        }
    }

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        if (c == '\r') {
            sb.append('\0');
        } else if (c == '*') {
            sb.append('\1');
        } else if (c == '>') {
            sb.append('\2');
        } else if (c == ' ') {
            sb.append('\3');
        } else if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
            // 'C' gives 67 - 65 + 14 = 16.
            sb.append((char) (c - 65 + 14));
        } else {
            ServiceFinishComponent.throwIllegalCharacter(c);
        }
        return 1;
    }

    @Override
    public int getCodewordsPerGroup() {
        return 3;
    }

}
