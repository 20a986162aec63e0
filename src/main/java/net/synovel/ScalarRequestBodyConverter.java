package net.synovel;

import http.BodyConverter;

import net.ByteArrayBody;
import net.ContentType;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import checks.NullChecks;

import support.Bounds;

import text.CharsetConstants;

public final class ScalarRequestBodyConverter<T> implements BodyConverter {
    public static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();

    public static final ContentType mediaType = ContentType.parse("text/plain; charset=UTF-8");

    /**
     * Sends any value as its String.valueOf text, so a null value becomes the four characters
     * "null".
     */
    @Override
    public Object convert(Object obj) {
        String valueOf = String.valueOf(obj);
        ContentType contentType = mediaType;
        Charset charset = CharsetConstants.UTF_8;
        // A charset named in the media type wins. UTF-8 is used only when the type names none.
        if (contentType != null) {
            Pattern pattern = ContentType.PATTERN;
            Charset charset2 = contentType.charset(null);
            if (charset2 == null) {
                // no charset given: fall back to UTF-8 and say so in the content type
                ContentType.Companion companion = ContentType.Companion;
                contentType = ContentType.Companion.parse(contentType + "; charset=utf-8");
            } else {
                charset = charset2;
            }
        }
        byte[] bytes = valueOf.getBytes(charset);
        NullChecks.checkExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        // The body covers the whole array: offset 0 and a count of bytes.length, so the bounds
        // check sees an exact fit.
        int length = bytes.length;
        Bounds.checkOffsetAndCount(bytes.length, 0, length);
        return new ByteArrayBody(bytes, contentType, length, 0);
    }
}
