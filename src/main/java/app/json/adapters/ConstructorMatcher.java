/*
 * Serves both as a JSON value reader and as a filter over reflected constructors. Reading hands
 * off to JsonReaders.readValue. Testing wraps the constructor's parameter types in a signature and
 * matches it against a fixed constant. Both instances hold no state.
 */
package app.json.adapters;

import android.util.JsonReader;

import androidx.constraintlayout.core.state.e_2;

import collect.ParameterTypes;
import collect.SignatureMatcher;
import collect.TypeSignature;

import filter.TypeFilter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Arrays;

/**
 * Tests the parameter types of a reflected constructor and reads a JSON value.
 */
public final class ConstructorMatcher implements JsonReaders.JsonValueReader, TypeFilter {
    public static final ConstructorMatcher INSTANCE = new ConstructorMatcher();

    public static final ConstructorMatcher ALTERNATE_INSTANCE = new ConstructorMatcher();

    @Override
    public boolean test(Object value) {
        // Any argument that is not a Constructor fails this cast with a ClassCastException.
        TypeSignature signature = ParameterTypes.of(Arrays.asList(((Constructor<?>) value).getParameterTypes()));
        return ((SignatureMatcher) signature).matches(e_2.y);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return JsonReaders.readValue(reader);
    }
}
