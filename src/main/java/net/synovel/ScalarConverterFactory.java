package net.synovel;

import helpers.ToastHelper;

import base.BooleanResponses;
import base.ByteResponses;
import base.Preconditions;

import app.split.ContextUtils;
import split.ServiceFinishComponent;

import strings.StringResponses;

import http.BodyConverter;
import http.RestClient;

import net.IncomingBody;
import net.OutgoingBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Handles String and the eight primitive types together with their boxed forms. Returning null
 * means this factory does not handle the type.
 */
public final class ScalarConverterFactory extends BodyConverter.Factory {

    @Override
    public BodyConverter<?, OutgoingBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, RestClient retrofit) {
        // This is an identity comparison on Class, so supertypes such as Object or CharSequence,
        // and parameterized types, never match.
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
            // Every scalar request type shares one converter. It writes String.valueOf(value) as
            // text/plain in UTF-8.
            return ScalarRequestBodyConverter.INSTANCE;
        }
        return null;
    }


    /**
     * A primitive and its boxed type always share the same response converter.
     */
    @Override
    public BodyConverter<IncomingBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RestClient retrofit) {
        if (type == String.class) {
            return StringResponses.STRING_CONVERTER;
        }
        if (type == boolean.class || type == Boolean.class) {
            return BooleanResponses.BOOLEAN_CONVERTER;
        }
        if (type == byte.class || type == Byte.class) {
            return ByteResponses.BYTE_CONVERTER;
        }
        if (type == char.class || type == Character.class) {
            return com.google.gson.internal.b_2.x;
        }
        if (type == double.class || type == Double.class) {
            return ContextUtils.DOUBLE_CONVERTER;
        }
        if (type == float.class || type == Float.class) {
            return ServiceFinishComponent.FLOAT_CONVERTER;
        }
        if (type == int.class || type == Integer.class) {
            return ToastHelper.INT_CONVERTER;
        }
        if (type == long.class || type == Long.class) {
            // Long responses use GridSampler.INSTANCE_A, whose convert parses the body string with
            // Long.valueOf.
            return GridSampler.INSTANCE_A;
        }
        if (type == short.class || type == Short.class) {
            return Preconditions.SHORT_CONVERTER;
        }
        return null;
    }
}
