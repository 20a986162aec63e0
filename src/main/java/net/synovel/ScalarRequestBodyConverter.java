/*
 * Converts any value into a text/plain request body by taking String.valueOf of it and encoding
 * the text in the charset named by the media type. A null value becomes the text "null".
 */
package net.synovel;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.Util;

import kotlin.text.Charsets;

public final class ScalarRequestBodyConverter<T> implements Converter {
    public static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();

    public static final MediaType mediaType = MediaType.parse("text/plain; charset=UTF-8");

    @Override
    public Object convert(Object obj) {
        String valueOf = String.valueOf(obj);
        MediaType contentType = mediaType;
        Charset charset = Charsets.UTF_8;
        // Guards against the parse returning null, in which case UTF-8 is used and no content type
        // is set.
        if (contentType != null) {
            // The fixed media type names UTF-8, so this branch normally picks that charset.
            Charset charset2 = contentType.charset(null);
            if (charset2 == null) {
                // no charset given: fall back to UTF-8 and say so in the content type
                contentType = MediaType.Companion.parse(contentType + "; charset=utf-8");
            } else {
                charset = charset2;
            }
        }
        byte[] bytes = valueOf.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        int length = bytes.length;
        // An offset of 0 and the full array length always pass this check.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        return RequestBody.create(bytes, contentType, 0, length);
    }
}
