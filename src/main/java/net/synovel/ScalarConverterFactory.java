/*
 * Retrofit converter factory that accepts String, the eight primitive types and their boxed forms
 * for both request and response bodies. Every accepted request type goes to the shared
 * ScalarRequestBodyConverter, which sends the value as plain text. Responses are delegated to the
 * scalars library's own factory, except long and Long, which go to GridSampler.INSTANCE_A and are
 * parsed from the body text with Long.valueOf. Any other type gets null, so Retrofit moves on to
 * the next registered factory.
 */
package net.synovel;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class ScalarConverterFactory extends Converter.Factory {
    // The served library keeps its response converters package-private: they are reached through its factory.
    private static final ScalarsConverterFactory SCALARS = ScalarsConverterFactory.create();

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Types are compared by identity, so a parameterized or wildcard Type never matches, even
        // if it names one of these classes.
        if (type == String.class
                || type == boolean.class
                || type == Boolean.class
                || type == byte.class
                || type == Byte.class
                || type == char.class
                || type == Character.class
                || type == double.class
                || type == Double.class
                || type == float.class
                || type == Float.class
                || type == int.class
                || type == Integer.class
                || type == long.class
                || type == Long.class
                || type == short.class
                || type == Short.class) {
            // One stateless instance serves every accepted type, because its conversion goes
            // through String.valueOf.
            return ScalarRequestBodyConverter.INSTANCE;
        }
        // Returning null declines the type rather than failing, and leaves it to later factories.
        return null;
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return SCALARS.responseBodyConverter(type, annotations, retrofit);
        }
        if (type == boolean.class || type == Boolean.class) {
            return SCALARS.responseBodyConverter(type, annotations, retrofit);
        }
        if (type == byte.class || type == Byte.class) {
            return SCALARS.responseBodyConverter(type, annotations, retrofit);
        }
        if (type == char.class || type == Character.class) {
            return SCALARS.responseBodyConverter(type, annotations, retrofit);
        }
        if (type == double.class || type == Double.class) {
            return SCALARS.responseBodyConverter(type, annotations, retrofit);
        }
        if (type == float.class || type == Float.class) {
            return SCALARS.responseBodyConverter(type, annotations, retrofit);
        }
        if (type == int.class || type == Integer.class) {
            return SCALARS.responseBodyConverter(type, annotations, retrofit);
        }
        if (type == long.class || type == Long.class) {
            // Example: a body of "42" becomes Long 42, and a body that is not a whole number fails
            // when the response is converted.
            return GridSampler.INSTANCE_A;
        }
        if (type == short.class || type == Short.class) {
            return SCALARS.responseBodyConverter(type, annotations, retrofit);
        }
        // As with requests, any type not matched above is declined with null.
        return null;
    }
}
