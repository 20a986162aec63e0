/*
 * Builds a MemoryBlock from a JSON object and, separately, filters reflected constructors by
 * matching their parameter types against a fixed constant. Reading accepts the fields in any order
 * and skips unknown ones. It checks the required fields only after the whole object is consumed,
 * then constructs the block. Both instances hold no state.
 */
package app.json.adapters;

import android.util.Base64;
import android.util.JsonReader;

import androidx.constraintlayout.core.state.g;

import collect.ParameterTypes;
import collect.SignatureMatcher;
import collect.TypeSignature;

import encoding.ReaderTypes;

import filter.TypeFilter;

import model.Encodings;
import model.MemoryBlock;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Objects;

/**
 * Reads a memory block from JSON and tests the parameter types of a reflected constructor.
 */
public final class MemoryBlockAdapter implements JsonReaders.JsonValueReader, TypeFilter {
    public static final MemoryBlockAdapter INSTANCE = new MemoryBlockAdapter();

    public static final MemoryBlockAdapter ALTERNATE_INSTANCE = new MemoryBlockAdapter();

    @Override
    public Object read(JsonReader reader) throws IOException {
        ReaderTypes types = JsonReaders.READER_TYPES;
        // Boxed types stay null until their field is read, which lets the later check tell an
        // absent field from a zero value.
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (androidx.appcompat.widget.b_2.a(reader)) {
                case "name" -> name = Objects.requireNonNull(reader.nextString(), "Null name");
                case "baseAddress" -> baseAddress = reader.nextLong();
                case "size" -> size = reader.nextLong();
                case "uuid" -> {
                    // The uuid arrives Base64-encoded without line wrapping, and its decoded bytes
                    // become text through the model's charset; the field is optional and may stay
                    // null.
                    byte[] bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                    uuid = new String(bytes, Encodings.CHARSET);
                }
                default -> reader.skipValue();
            }
        }
        reader.endObject();
        // The name of each absent required field is collected so one exception reports all of
        // them; for example, missing size and name gives "Missing required properties: size name".
        String missing = "";
        if (baseAddress == null) {
            missing += " baseAddress";
        }
        if (size == null) {
            missing += " size";
        }
        if (name == null) {
            missing += " name";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new MemoryBlock(baseAddress, size, name, uuid, null);
    }

    @Override
    public boolean test(Object value) {
        TypeSignature signature = ParameterTypes.of(Arrays.asList(((Constructor<?>) value).getParameterTypes()));
        return ((SignatureMatcher) signature).matches(g.X);
    }
}
