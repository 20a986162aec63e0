/*
 * Holds a protobuf-lite message that pairs an int version (field 1) with a
 * KmsEnvelopeAeadKeyFormat params (field 2), built the same way as Config but around the envelope
 * key format. Static setters write a given instance's fields in place, and getters read them, with
 * params falling back to a default. dynamicMethod answers the runtime with the field layout, new
 * instances, builders, the shared default instance and a parser created on first request. The
 * static initializer must finish before newBuilder, getDefaultInstance or parseFrom can return
 * anything but null.
 */
package app.config;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.proto.KmsEnvelopeAeadKeyFormat;

public final class VersionedConfig extends GeneratedMessageLite<VersionedConfig, VersionedConfig.Builder> implements MessageLiteOrBuilder {
    private static final VersionedConfig DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile Parser<VersionedConfig> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Null until setParams assigns it; getParams substitutes a default while it stays null.
     */
    private KmsEnvelopeAeadKeyFormat params_;
    /**
     * Defaults to 0 on a fresh instance, so an unset version reads as 0.
     */
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedConfig, VersionedConfig.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            // Seeds the builder with the shared default instance, so building without setters
            // yields version 0 and no params.
            super(VersionedConfig.getDefaultInstance());
        }
    }

    static {
        VersionedConfig defaultInstance = new VersionedConfig();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the runtime find this default instance by class; it happens once, at
        // class load.
        GeneratedMessageLite.registerDefaultInstance(VersionedConfig.class, defaultInstance);
    }

    public static void setVersion(VersionedConfig versionedConfig, int version) {
        versionedConfig.version_ = version;
    }

    public static void setParams(VersionedConfig versionedConfig, KmsEnvelopeAeadKeyFormat params) {
        // These getClass() calls only force a NullPointerException on a null message or null
        // params, so the field is never set to null here.
        versionedConfig.getClass();
        params.getClass();
        versionedConfig.params_ = params;
    }

    // Answers the protobuf-lite runtime's requests, selected by MethodToInvoke ordinal.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch(method.ordinal()) {
            case 0: {
                // Always reports the message as initialized, without checking either field.
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Lists version_ before params_, in the order of their field numbers.
                return newMessageInfo(VersionedConfig.DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            }
            case 3: {
                return new VersionedConfig();
            }
            case 4: {
                return new VersionedConfig.Builder();
            }
            case 5: {
                return VersionedConfig.DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<VersionedConfig> parser = VersionedConfig.PARSER;
                if(parser == null) {
                    synchronized(VersionedConfig.class) {
                        // The second read under the lock catches a parser stored by another thread
                        // between the unlocked check and acquiring the lock; PARSER being volatile
                        // makes that store visible.
                        parser = VersionedConfig.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(VersionedConfig.DEFAULT_INSTANCE);
                            VersionedConfig.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                // Any request outside ordinals 0 to 6 is rejected.
                throw new UnsupportedOperationException();
            }
        }
    }

    public static Builder newBuilder() {
        return (Builder)VersionedConfig.DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Parses against DEFAULT_INSTANCE; malformed bytes raise InvalidProtocolBufferException
        // instead of returning a partial message.
        return GeneratedMessageLite.parseFrom(VersionedConfig.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VersionedConfig getDefaultInstance() {
        return VersionedConfig.DEFAULT_INSTANCE;
    }

    public int getVersion() {
        return this.version_;
    }

    public KmsEnvelopeAeadKeyFormat getParams() {
        KmsEnvelopeAeadKeyFormat params = this.params_;
        // Returns the envelope format's default instance while params_ is unset, so callers never
        // receive null.
        return params == null ? KmsEnvelopeAeadKeyFormat.getDefaultInstance() : params;
    }
}
