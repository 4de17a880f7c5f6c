package de.sysalio.odm.proto.vehiclestates;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class VehicleAlarmOuterClass {
  private VehicleAlarmOuterClass() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public interface VehicleAlarmOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *       Current state of vehicle alarm
     * </pre>
     *
     * @return Whether the vehicleAlarmState field is set.
     */
    boolean hasVehicleAlarmState();

    /**
     * <pre>
     *       Current state of vehicle alarm
     * </pre>
     *
     * @return The vehicleAlarmState.
     */
    de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState getVehicleAlarmState();
  }

  /**
   * <pre>
   *  Vehicle alarm data
   * </pre>
   */
  public static final class VehicleAlarm extends
          com.google.protobuf.GeneratedMessageLite<
              VehicleAlarm, VehicleAlarm.Builder> implements
      VehicleAlarmOrBuilder {
    private VehicleAlarm() {
    }

    /**
     * <pre>
     *  Vehicle alarm data
     * </pre>
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
            de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm, Builder> implements
            de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarmOrBuilder {
      // Construct using de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *       Current state of vehicle alarm
       * </pre>
       *
       * @return Whether the vehicleAlarmState field is set.
       */
      @java.lang.Override
      public boolean hasVehicleAlarmState() {
        return instance.hasVehicleAlarmState();
      }

      /**
       * <pre>
       *       Current state of vehicle alarm
       * </pre>
       *
       * @return The vehicleAlarmState.
       */
      @java.lang.Override
      public de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState getVehicleAlarmState() {
        return instance.getVehicleAlarmState();
      }

      /**
       * <pre>
       *       Current state of vehicle alarm
       * </pre>
       *
       * @param value The vehicleAlarmState to set.
       * @return This builder for chaining.
       */
      public Builder setVehicleAlarmState(de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState value) {
        copyOnWrite();
        instance.setVehicleAlarmState(value);
        return this;
      }

      /**
       * <pre>
       *       Current state of vehicle alarm
       * </pre>
       *
       * @return This builder for chaining.
       */
      public de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.Builder clearVehicleAlarmState() {
        copyOnWrite();
        instance.clearVehicleAlarmState();
        return this;
      }
    }

    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[]{
                  "bitField0_",
                  "vehicleAlarmState_",
                  de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState.internalGetVerifier(),
          };
          java.lang.String info =
                  "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100c\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm> parser = PARSER;
          if (parser == null) {
            synchronized (de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm>(
                                DEFAULT_INSTANCE);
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


    public enum VehicleAlarmState
            implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>OFF = 0;</code>
       */
      OFF(0),
      /**
       * <code>ON = 1;</code>
       */
      ON(1),
      ;

      /**
       * <code>OFF = 0;</code>
       */
      public static final int OFF_VALUE = 0;
      /**
       * <code>ON = 1;</code>
       */
      public static final int ON_VALUE = 1;


      public final int getNumber() {
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static VehicleAlarmState valueOf(int value) {
        return forNumber(value);
      }

      public static VehicleAlarmState forNumber(int value) {
        switch (value) {
          case 0:
            return OFF;
          case 1:
            return ON;
          default:
            return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<VehicleAlarmState>
      internalGetValueMap() {
        return internalValueMap;
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
              VehicleAlarmState> internalValueMap =
              new Internal.EnumLiteMap<VehicleAlarmState>() {
                @java.lang.Override
                public VehicleAlarmState findValueByNumber(int number) {
                  return VehicleAlarmState.forNumber(number);
                }
              };

      public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
        return VehicleAlarmStateVerifier.INSTANCE;
      }

      public static final class VehicleAlarmStateVerifier implements
              com.google.protobuf.Internal.EnumVerifier {
        public static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                new VehicleAlarmStateVerifier();

        private VehicleAlarmStateVerifier() {
        }

        @java.lang.Override
        public boolean isInRange(int number) {
          return VehicleAlarmState.forNumber(number) != null;
        }
      }

      private final int value;

      private VehicleAlarmState(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int VEHICLE_ALARM_STATE_FIELD_NUMBER = 1;
    private int vehicleAlarmState_;

    /**
     * <pre>
     *       Current state of vehicle alarm
     * </pre>
     *
     * @return Whether the vehicleAlarmState field is set.
     */
    @java.lang.Override
    public boolean hasVehicleAlarmState() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <pre>
     *       Current state of vehicle alarm
     * </pre>
     *
     * @return The vehicleAlarmState.
     */
    @java.lang.Override
    public de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState getVehicleAlarmState() {
      de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState result = de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState.forNumber(vehicleAlarmState_);
      return result == null ? de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState.OFF : result;
    }

    /**
     * <pre>
     *       Current state of vehicle alarm
     * </pre>
     *
     * @param value The vehicleAlarmState to set.
     */
    private void setVehicleAlarmState(de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm.VehicleAlarmState value) {
      vehicleAlarmState_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }

    /**
     * <pre>
     *       Current state of vehicle alarm
     * </pre>
     */
    private void clearVehicleAlarmState() {
      bitField0_ = (bitField0_ & ~0x00000001);
      vehicleAlarmState_ = 0;
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }

    public static de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }


    private static final de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass.VehicleAlarm DEFAULT_INSTANCE;

    static {
      VehicleAlarm defaultInstance = new VehicleAlarm();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(VehicleAlarm.class, defaultInstance);
    }

    public static VehicleAlarm getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<VehicleAlarm> PARSER;

    public static com.google.protobuf.Parser<VehicleAlarm> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
