/*
 * Holds a protobuf-lite message with an int version (field 1) and a KmsAeadKeyFormat params (field
 * 2). Static setters write the fields of a given instance directly and getters read them back.
 * dynamicMethod hands the runtime the field layout, fresh instances, builders, the shared default
 * instance and a lazily built parser. The default instance is created and registered in the static
 * initializer, before any builder or parse call can use it.
 */
package app.config;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.proto.KmsAeadKeyFormat;

public final class Config extends GeneratedMessageLite<Config, Config.Builder> implements MessageLiteOrBuilder {
    private static final Config DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile Parser<Config> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Stays null until setParams runs; getParams hides that from callers.
     */
    private KmsAeadKeyFormat params_;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<Config, Config.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            // Starts from the shared default instance, so a new builder begins with version 0 and
            // params unset.
            super(Config.getDefaultInstance());
        }
    }

    static {
        Config defaultInstance = new Config();
        DEFAULT_INSTANCE = defaultInstance;
        // Runs at class load, so DEFAULT_INSTANCE is set and registered before any other static
        // member reads it.
        GeneratedMessageLite.registerDefaultInstance(Config.class, defaultInstance);
    }

    public static void setVersion(Config config, int version) {
        config.version_ = version;
    }

    public static void setParams(Config config, KmsAeadKeyFormat params) {
        // Each getClass() call serves only as a null check: a null config or params throws
        // NullPointerException before any field changes.
        config.getClass();
        params.getClass();
        config.params_ = params;
    }

    // Answers the protobuf-lite runtime's requests, selected by MethodToInvoke ordinal.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch(method.ordinal()) {
            case 0: {
                // The constant 1 reports the message as initialized without inspecting any field.
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // The array names the backing fields version_ then params_, matching their field
                // numbers 1 and 2.
                return newMessageInfo(Config.DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            }
            case 3: {
                return new Config();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return Config.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<Config> parser = Config.PARSER;
                if(parser == null) {
                    synchronized(Config.class) {
                        parser = Config.PARSER;
                        if(parser == null) {
                            // Double-checked locking: the volatile PARSER is rechecked under the
                            // class lock, so concurrent first callers build only one parser.
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(Config.DEFAULT_INSTANCE);
                            Config.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public static Builder newBuilder() {
        return (Builder)Config.DEFAULT_INSTANCE.createBuilder();
    }

    public static Config parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(Config.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Config getDefaultInstance() {
        return Config.DEFAULT_INSTANCE;
    }

    public int getVersion() {
        return this.version_;
    }

    public KmsAeadKeyFormat getParams() {
        KmsAeadKeyFormat params = this.params_;
        // Substitutes the type's default instance for an unset field, so this never returns null.
        return params == null ? KmsAeadKeyFormat.getDefaultInstance() : params;
    }
}
