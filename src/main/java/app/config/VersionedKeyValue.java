/*
 * A protobuf-lite message holding an int version and a ByteString key value, with one default
 * instance created and registered at class load. The static setters write straight into the
 * message passed to them, while newBuilder, parseFrom and the runtime's dynamicMethod calls all
 * start from the default instance. The parser is created lazily on first request and then shared
 * by all threads.
 */
package app.config;

import java.util.Objects;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.VersionedKeyValueBuilder> implements MessageLiteOrBuilder {
   private static final VersionedKeyValue DEFAULT_INSTANCE;
   /**
    * Wire field numbers exposed to callers: the key value is field 3 and the version is field 1.
    */
   public static final int KEY_VALUE_FIELD_NUMBER = 3;
   private static volatile Parser<VersionedKeyValue> PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   private int version_;
   /**
    * Starts as ByteString.EMPTY rather than null, so getKeyValue on a fresh or default message
    * returns an empty value.
    */
   private ByteString keyValue_ = ByteString.EMPTY;

   static {
      VersionedKeyValue defaultInstance = new VersionedKeyValue();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, defaultInstance);
   }

   public static VersionedKeyValue.VersionedKeyValueBuilder newBuilder() {
      // createBuilder returns the base builder type, so the result is cast to this class's
      // builder.
      return (VersionedKeyValue.VersionedKeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public static VersionedKeyValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   /**
    * Mutates the given message in place. A null keyValue throws NullPointerException before
    * anything is assigned, so the field never becomes null.
    */
   public static void setKeyValue(VersionedKeyValue message, ByteString keyValue) {
      Objects.requireNonNull(keyValue);
      message.keyValue_ = keyValue;
   }

   /**
    * Any int is stored as given, zero and negatives included, with no range check.
    */
   public static void setVersion(VersionedKeyValue message, int version) {
      message.version_ = version;
   }

   // Answers the protobuf runtime's per-message requests (initialization state, schema, instances, parser).
   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      // Ordinals follow GeneratedMessageLite.MethodToInvoke order: case 0 answers byte 1, so every
      // instance counts as initialized, and case 1 records nothing.
      switch (method.ordinal()) {
         case 0:
            return (byte) 1;
         case 1:
            return null;
         case 2: {
            // The runtime resolves these strings against the Java fields by name, so renaming
            // version_ or keyValue_ without updating this array breaks the schema.
            Object[] objects = {"version_", "keyValue_"};
            return newMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
         case 3:
            return new VersionedKeyValue();
         case 4:
            return new VersionedKeyValue.VersionedKeyValueBuilder();
         case 5:
            return DEFAULT_INSTANCE;
         case 6: {
            // Reads the volatile PARSER once into a local, then rechecks under the class lock, so
            // two threads racing on first use still end up sharing a single parser.
            Parser<VersionedKeyValue> parser = PARSER;
            if (parser == null) {
               synchronized (VersionedKeyValue.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }
            return parser;
         }
         default:
            // Any ordinal other than the seven handled above throws UnsupportedOperationException.
            throw new UnsupportedOperationException();
      }
   }

   public static VersionedKeyValue getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public int getVersion() {
      return this.version_;
   }

   public ByteString getKeyValue() {
      return this.keyValue_;
   }

   public static final class VersionedKeyValueBuilder extends GeneratedMessageLite.Builder<VersionedKeyValue, VersionedKeyValue.VersionedKeyValueBuilder> implements MessageLiteOrBuilder {
      public VersionedKeyValueBuilder() {
         // Each new builder starts from the shared default instance, so version 0 and the empty
         // key value are its starting values.
         super(VersionedKeyValue.getDefaultInstance());
      }
   }
}
