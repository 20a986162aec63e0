/*
 * Maps one character at a time to small code values appended to a StringBuilder, returning how
 * many values it wrote. Characters outside the basic set get a shift value from 0 to 2 first, and
 * characters at or above 128 get an extra prefix before being encoded again with 128 subtracted.
 */
package app.datamatrix;

import app.encoding.EncoderBase;

import app.split.ServiceFinishComponent;

public final class C40Encoder extends EncoderBase {

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\3');
            return 1;
        } else if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            return 1;
        } else if (c >= 'a' && c <= 'z') {
            sb.append((char) (c - 97 + 14));
            return 1;
        } else if (c >= '\0' && c <= '\u001F') {
            sb.append('\0');
            sb.append((char) c);
            return 2;
        } else if (c >= '!' && c <= '/') {
            sb.append('\1');
            sb.append((char) (c - 33));
            return 2;
        } else if (c >= ':' && c <= '@') {
            sb.append('\1');
            sb.append((char) (c - 58 + 15));
            return 2;
        } else if (c >= '[' && c <= '_') {
            sb.append('\1');
            sb.append((char) (c - 91 + 22));
            return 2;
        } else if (c == '`') {
            sb.append('\2');
            sb.append((char) (c - 96));
            return 2;
        } else if (c >= 'A' && c <= 'Z') {
            sb.append('\2');
            sb.append((char) (c - 65 + 1));
            return 2;
        } else if (c >= '{' && c <= '\177') {
            sb.append('\2');
            sb.append((char) (c - 123 + 27));
            return 2;
        } else if (c >= '\200') { // 특수 문자 처리
            sb.append("\1\36");
            // The recursion adds its own count: 193 writes 1 and 30, then 65 ('A') as 2 and 1,
            // returning 4.
            return 2 + encodeChar((char) (c - 128), sb);
        } else {
            ServiceFinishComponent.throwIllegalCharacter(c);
            return -1;
        }
    }

    @Override
    public int getCodewordsPerGroup() {
        return 2;
    }
}
