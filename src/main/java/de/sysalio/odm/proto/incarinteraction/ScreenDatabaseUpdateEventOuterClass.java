package de.sysalio.odm.proto.incarinteraction;

public final class ScreenDatabaseUpdateEventOuterClass {

    private ScreenDatabaseUpdateEventOuterClass() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf {@code ScreenDatabaseUpdateEvent}
     */
    public static final class ScreenDatabaseUpdateEvent extends
            com.google.protobuf.GeneratedMessageLite<
                    ScreenDatabaseUpdateEvent, ScreenDatabaseUpdateEvent.Builder> implements
            ScreenDatabaseUpdateEventOrBuilder {

        private ScreenDatabaseUpdateEvent() {
            id_ = "";
        }

        /**
         * Protobuf enum {@code ScreenDatabaseUpdateEvent.EventType}
         */
        public enum EventType
                implements com.google.protobuf.Internal.EnumLite {
            /**
             * <code>UPDATED = 1;</code>
             */
            UPDATED(1),
            /**
             * <code>DELETED = 2;</code>
             */
            DELETED(2),
            /**
             * <code>FAILED = 3;</code>
             */
            FAILED(3);

            public static final int UPDATED_VALUE = 1;
            public static final int DELETED_VALUE = 2;
            public static final int FAILED_VALUE = 3;

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static EventType valueOf(int value) {
                return forNumber(value);
            }

            public static EventType forNumber(int value) {
                switch (value) {
                    case 1:
                        return UPDATED;
                    case 2:
                        return DELETED;
                    case 3:
                        return FAILED;
                    default:
                        return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<EventType>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final com.google.protobuf.Internal.EnumLiteMap<
                    EventType> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<EventType>() {
                        public EventType findValueByNumber(int number) {
                            return EventType.forNumber(number);
                        }
                    };

            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return EventTypeVerifier.INSTANCE;
            }

            public static final class EventTypeVerifier implements
                    com.google.protobuf.Internal.EnumVerifier {
                public static final com.google.protobuf.Internal.EnumVerifier
                        INSTANCE = new EventTypeVerifier();

                private EventTypeVerifier() {
                }

                public boolean isInRange(int number) {
                    return EventType.forNumber(number) != null;
                }
            }

            private final int value;

            private EventType(int value) {
                this.value = value;
            }
        }

        private int bitField0_;
        public static final int EVENT_TYPE_FIELD_NUMBER = 1;
        private int eventType_ = 1;

        /**
         * <code>optional .ScreenDatabaseUpdateEvent.EventType event_type = 1;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        @Override
        public boolean hasEventType() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional .ScreenDatabaseUpdateEvent.EventType event_type = 1;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        @Override
        public EventType getEventType() {
            EventType result = EventType.forNumber(eventType_);
            return result == null ? EventType.UPDATED : result;
        }

        /**
         * <code>optional .ScreenDatabaseUpdateEvent.EventType event_type = 1;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        private void setEventType(EventType value) {
            eventType_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }

        /**
         * <code>optional .ScreenDatabaseUpdateEvent.EventType event_type = 1;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        private void clearEventType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            eventType_ = 1;
        }

        public static final int ID_FIELD_NUMBER = 2;
        private String id_;

        /**
         * <code>optional string id = 2;</code>
         */
        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional string id = 2;</code>
         */
        @Override
        public String getId() {
            return id_;
        }

        /**
         * <code>optional string id = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(id_);
        }

        /**
         * <code>optional string id = 2;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        private void setId(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000002;
            id_ = value;
        }

        /**
         * <code>optional string id = 2;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        private void clearId() {
            bitField0_ = (bitField0_ & ~0x00000002);
            id_ = getDefaultInstance().getId();
        }

        /**
         * <code>optional string id = 2;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        private void setIdBytes(
                com.google.protobuf.ByteString value) {
            id_ = value.toStringUtf8();
            bitField0_ |= 0x00000002;
        }

        public static ScreenDatabaseUpdateEvent parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ScreenDatabaseUpdateEvent parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ScreenDatabaseUpdateEvent parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ScreenDatabaseUpdateEvent parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ScreenDatabaseUpdateEvent parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ScreenDatabaseUpdateEvent parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ScreenDatabaseUpdateEvent parseFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ScreenDatabaseUpdateEvent parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ScreenDatabaseUpdateEvent parseDelimitedFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ScreenDatabaseUpdateEvent parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ScreenDatabaseUpdateEvent parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ScreenDatabaseUpdateEvent parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ScreenDatabaseUpdateEvent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code ScreenDatabaseUpdateEvent}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ScreenDatabaseUpdateEvent, Builder> implements
                ScreenDatabaseUpdateEventOrBuilder {
            // Construct using de.sysalio.odm.proto.incarinteraction.ScreenDatabaseUpdateEventOuterClass.ScreenDatabaseUpdateEvent.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional .ScreenDatabaseUpdateEvent.EventType event_type = 1;</code>
             */
            @Override
            public boolean hasEventType() {
                return instance.hasEventType();
            }

            /**
             * <code>optional .ScreenDatabaseUpdateEvent.EventType event_type = 1;</code>
             */
            @Override
            public EventType getEventType() {
                return instance.getEventType();
            }

            /**
             * <code>optional .ScreenDatabaseUpdateEvent.EventType event_type = 1;</code>
             */
            public Builder setEventType(EventType value) {
                copyOnWrite();
                instance.setEventType(value);
                return this;
            }

            /**
             * <code>optional .ScreenDatabaseUpdateEvent.EventType event_type = 1;</code>
             */
            public Builder clearEventType() {
                copyOnWrite();
                instance.clearEventType();
                return this;
            }

            /**
             * <code>optional string id = 2;</code>
             */
            @Override
            public boolean hasId() {
                return instance.hasId();
            }

            /**
             * <code>optional string id = 2;</code>
             */
            @Override
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>optional string id = 2;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>optional string id = 2;</code>
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            /**
             * <code>optional string id = 2;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <code>optional string id = 2;</code>
             */
            public Builder setIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ScreenDatabaseUpdateEvent();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[]{
                            "bitField0_",
                            "eventType_",
                            EventType.internalGetVerifier(),
                            "id_",
                    };
                    String info =
                            "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c" +
                                    "\u0000\u0002\u1008\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ScreenDatabaseUpdateEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (ScreenDatabaseUpdateEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ScreenDatabaseUpdateEvent>
                                                (DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final ScreenDatabaseUpdateEvent DEFAULT_INSTANCE;

        static {
            ScreenDatabaseUpdateEvent defaultInstance = new ScreenDatabaseUpdateEvent();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    ScreenDatabaseUpdateEvent.class, defaultInstance);
        }

        public static ScreenDatabaseUpdateEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<ScreenDatabaseUpdateEvent> PARSER;

        public static com.google.protobuf.Parser<ScreenDatabaseUpdateEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ScreenDatabaseUpdateEventOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>optional .ScreenDatabaseUpdateEvent.EventType event_type = 1;</code>
         */
        boolean hasEventType();

        /**
         * <code>optional .ScreenDatabaseUpdateEvent.EventType event_type = 1;</code>
         */
        ScreenDatabaseUpdateEvent.EventType getEventType();

        /**
         * <code>optional string id = 2;</code>
         */
        boolean hasId();

        /**
         * <code>optional string id = 2;</code>
         */
        String getId();

        /**
         * <code>optional string id = 2;</code>
         */
        com.google.protobuf.ByteString
        getIdBytes();
    }
}
