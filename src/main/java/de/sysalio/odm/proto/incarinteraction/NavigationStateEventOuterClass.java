package de.sysalio.odm.proto.incarinteraction;

public final class NavigationStateEventOuterClass {

    private NavigationStateEventOuterClass() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf {@code NavigationStateEvent}
     */
    public static final class NavigationStateEvent extends
            com.google.protobuf.GeneratedMessageLite<
                    NavigationStateEvent, NavigationStateEvent.Builder> implements
            NavigationStateEventOrBuilder {

        private NavigationStateEvent() {
        }

        /**
         * Protobuf enum {@code NavigationStateEvent.EventType}
         */
        public enum EventType
                implements com.google.protobuf.Internal.EnumLite {
            /**
             * <code>STARTED = 1;</code>
             */
            STARTED(1),
            /**
             * <code>STOPPED = 2;</code>
             */
            STOPPED(2);

            public static final int STARTED_VALUE = 1;
            public static final int STOPPED_VALUE = 2;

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
                        return STARTED;
                    case 2:
                        return STOPPED;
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
         * <code>optional .NavigationStateEvent.EventType event_type = 1;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        @Override
        public boolean hasEventType() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional .NavigationStateEvent.EventType event_type = 1;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        @Override
        public EventType getEventType() {
            EventType result = EventType.forNumber(eventType_);
            return result == null ? EventType.STARTED : result;
        }

        /**
         * <code>optional .NavigationStateEvent.EventType event_type = 1;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        private void setEventType(EventType value) {
            eventType_ = value.getNumber();
            bitField0_ |= 0x00000001;
        }

        /**
         * <code>optional .NavigationStateEvent.EventType event_type = 1;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        private void clearEventType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            eventType_ = 1;
        }

        public static final int POI_FIELD_NUMBER = 2;
        private de.sysalio.odm.proto.primitives.PoiOuterClass.Poi poi_;

        /**
         * <code>optional .Poi poi = 2;</code>
         */
        @Override
        public boolean hasPoi() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional .Poi poi = 2;</code>
         */
        @Override
        public de.sysalio.odm.proto.primitives.PoiOuterClass.Poi getPoi() {
            return poi_ == null ? de.sysalio.odm.proto.primitives.PoiOuterClass.Poi.getDefaultInstance() : poi_;
        }

        /**
         * <code>optional .Poi poi = 2;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        private void setPoi(de.sysalio.odm.proto.primitives.PoiOuterClass.Poi value) {
            value.getClass();
            poi_ = value;
            bitField0_ |= 0x00000002;
        }

        /**
         * <code>optional .Poi poi = 2;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        private void mergePoi(de.sysalio.odm.proto.primitives.PoiOuterClass.Poi value) {
            value.getClass();
            if (poi_ != null &&
                    poi_ != de.sysalio.odm.proto.primitives.PoiOuterClass.Poi.getDefaultInstance()) {
                poi_ =
                        de.sysalio.odm.proto.primitives.PoiOuterClass.Poi.newBuilder(poi_).mergeFrom(value).buildPartial();
            } else {
                poi_ = value;
            }
            bitField0_ |= 0x00000002;
        }

        /**
         * <code>optional .Poi poi = 2;</code>
         */
        @SuppressWarnings("AndroidJdkLibsChecker")
        private void clearPoi() {
            poi_ = null;
            bitField0_ = (bitField0_ & ~0x00000002);
        }

        public static NavigationStateEvent parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NavigationStateEvent parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavigationStateEvent parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NavigationStateEvent parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavigationStateEvent parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NavigationStateEvent parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NavigationStateEvent parseFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NavigationStateEvent parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavigationStateEvent parseDelimitedFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NavigationStateEvent parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NavigationStateEvent parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NavigationStateEvent parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NavigationStateEvent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code NavigationStateEvent}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        NavigationStateEvent, Builder> implements
                NavigationStateEventOrBuilder {
            // Construct using de.sysalio.odm.proto.incarinteraction.NavigationStateEventOuterClass.NavigationStateEvent.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional .NavigationStateEvent.EventType event_type = 1;</code>
             */
            @Override
            public boolean hasEventType() {
                return instance.hasEventType();
            }

            /**
             * <code>optional .NavigationStateEvent.EventType event_type = 1;</code>
             */
            @Override
            public EventType getEventType() {
                return instance.getEventType();
            }

            /**
             * <code>optional .NavigationStateEvent.EventType event_type = 1;</code>
             */
            public Builder setEventType(EventType value) {
                copyOnWrite();
                instance.setEventType(value);
                return this;
            }

            /**
             * <code>optional .NavigationStateEvent.EventType event_type = 1;</code>
             */
            public Builder clearEventType() {
                copyOnWrite();
                instance.clearEventType();
                return this;
            }

            /**
             * <code>optional .Poi poi = 2;</code>
             */
            @Override
            public boolean hasPoi() {
                return instance.hasPoi();
            }

            /**
             * <code>optional .Poi poi = 2;</code>
             */
            @Override
            public de.sysalio.odm.proto.primitives.PoiOuterClass.Poi getPoi() {
                return instance.getPoi();
            }

            /**
             * <code>optional .Poi poi = 2;</code>
             */
            public Builder setPoi(de.sysalio.odm.proto.primitives.PoiOuterClass.Poi value) {
                copyOnWrite();
                instance.setPoi(value);
                return this;
            }

            /**
             * <code>optional .Poi poi = 2;</code>
             */
            public Builder setPoi(
                    de.sysalio.odm.proto.primitives.PoiOuterClass.Poi.Builder builderForValue) {
                copyOnWrite();
                instance.setPoi(builderForValue.build());
                return this;
            }

            /**
             * <code>optional .Poi poi = 2;</code>
             */
            public Builder mergePoi(de.sysalio.odm.proto.primitives.PoiOuterClass.Poi value) {
                copyOnWrite();
                instance.mergePoi(value);
                return this;
            }

            /**
             * <code>optional .Poi poi = 2;</code>
             */
            public Builder clearPoi() {
                copyOnWrite();
                instance.clearPoi();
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
                    return new NavigationStateEvent();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[]{
                            "bitField0_",
                            "eventType_",
                            EventType.internalGetVerifier(),
                            "poi_",
                    };
                    String info =
                            "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c" +
                                    "\u0000\u0002\u1009\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<NavigationStateEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (NavigationStateEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<NavigationStateEvent>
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


        private static final NavigationStateEvent DEFAULT_INSTANCE;

        static {
            NavigationStateEvent defaultInstance = new NavigationStateEvent();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    NavigationStateEvent.class, defaultInstance);
        }

        public static NavigationStateEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<NavigationStateEvent> PARSER;

        public static com.google.protobuf.Parser<NavigationStateEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface NavigationStateEventOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>optional .NavigationStateEvent.EventType event_type = 1;</code>
         */
        boolean hasEventType();

        /**
         * <code>optional .NavigationStateEvent.EventType event_type = 1;</code>
         */
        NavigationStateEvent.EventType getEventType();

        /**
         * <code>optional .Poi poi = 2;</code>
         */
        boolean hasPoi();

        /**
         * <code>optional .Poi poi = 2;</code>
         */
        de.sysalio.odm.proto.primitives.PoiOuterClass.Poi getPoi();
    }
}
