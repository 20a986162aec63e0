/*
 * A protobuf-lite message with no fields. Its one shared default instance is built and registered
 * when the class loads, and parseFrom, the builder and the runtime's dynamicMethod requests all
 * start from that instance.
 */
package app.config;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class EmptyRecord extends GeneratedMessageLite<EmptyRecord, EmptyRecord.EmptyRecordBuilder> implements MessageLiteOrBuilder {
	private static final EmptyRecord DEFAULT_INSTANCE;
	private static volatile Parser<EmptyRecord> PARSER;

	static {
		EmptyRecord defaultInstance = new EmptyRecord();
		DEFAULT_INSTANCE = defaultInstance;
		// Registering ties the default instance to this class, so the runtime can find it by
		// class; this happens before any static method can be called.
		GeneratedMessageLite.registerDefaultInstance(EmptyRecord.class, defaultInstance);
	}

	public static EmptyRecord getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static EmptyRecord parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	// Answers the protobuf runtime's per-message requests (initialization state, schema, instances, parser).
	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
		// Ordinals follow the declaration order of GeneratedMessageLite.MethodToInvoke: case 0
		// reports byte 1, so every instance counts as initialized, and case 1 stores nothing.
		switch (method.ordinal()) {
			case 0:
				return (byte) 1;
			case 1:
				return null;
			case 2:
				return newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
			case 3:
				return new EmptyRecord();
			case 4:
				return new EmptyRecord.EmptyRecordBuilder();
			case 5:
				return DEFAULT_INSTANCE;
			// Lazy creation with double-checked locking: the volatile PARSER is read once into a
			// local, and only when it is null does the thread lock the class and read it again, so
			// concurrent first callers share one parser.
			case 6: {
				Parser<EmptyRecord> parser = PARSER;
				if (parser == null) {
					synchronized (EmptyRecord.class) {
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
				// Any ordinal other than the seven handled above throws
				// UnsupportedOperationException.
				throw new UnsupportedOperationException();
		}
	}

	public static final class EmptyRecordBuilder extends GeneratedMessageLite.Builder<EmptyRecord, EmptyRecord.EmptyRecordBuilder> implements MessageLiteOrBuilder {
		public EmptyRecordBuilder() {
			// Each new builder starts from the shared default instance.
			super(EmptyRecord.getDefaultInstance());
		}
	}
}
