package de.sysalio.odm.sdk;

public final class MetadataOuterClass {
  private MetadataOuterClass() {
  }

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code Metadata}
   */
  public static final class Metadata extends
          com.google.protobuf.GeneratedMessageLite<Metadata, Metadata.Builder> implements
          MetadataOrBuilder {
    private Metadata() {
    }

    /**
     * Protobuf enum {@code Metadata.ApplicationState}
     */
    public enum ApplicationState implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>ACTIVE = 1;</code>
       */
      ACTIVE(1),
      /**
       * <code>INACTIVE = 2;</code>
       */
      INACTIVE(2),
      /**
       * <code>BACKGROUND = 3;</code>
       */
      BACKGROUND(3),
      ;

      /**
       * <code>ACTIVE = 1;</code>
       */
      public static final int ACTIVE_VALUE = 1;
      /**
       * <code>INACTIVE = 2;</code>
       */
      public static final int INACTIVE_VALUE = 2;
      /**
       * <code>BACKGROUND = 3;</code>
       */
      public static final int BACKGROUND_VALUE = 3;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ApplicationState valueOf(int value) {
        return forNumber(value);
      }

      public static ApplicationState forNumber(int value) {
        switch (value) {
          case 1:
            return ACTIVE;
          case 2:
            return INACTIVE;
          case 3:
            return BACKGROUND;
          default:
            return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<ApplicationState>
          internalGetValueMap() {
        return internalValueMap;
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
              ApplicationState> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ApplicationState>() {
                  public ApplicationState findValueByNumber(int number) {
                    return ApplicationState.forNumber(number);
                  }
                };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return ApplicationStateVerifier.INSTANCE;
      }

      public static final class ApplicationStateVerifier implements
               com.google.protobuf.Internal.EnumVerifier {
        public static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
          new ApplicationStateVerifier();
        public boolean isInRange(int number) {
          return ApplicationState.forNumber(number) != null;
        }

        private ApplicationStateVerifier() {}
      }

      private final int value;

      private ApplicationState(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code Metadata.SdkLocation}
     */
    public enum SdkLocation implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>PROCESS_PERMISSION_TOKEN = 1;</code>
       */
      PROCESS_PERMISSION_TOKEN(1),
      /**
       * <code>REVOKE_PERMISSION = 2;</code>
       */
      REVOKE_PERMISSION(2),
      /**
       * <code>CHECK_PERMISSION = 3;</code>
       */
      CHECK_PERMISSION(3),
      /**
       * <code>GET_INSTANCE = 4;</code>
       */
      GET_INSTANCE(4),
      /**
       * <code>GET_DEVICE_ID = 5;</code>
       */
      GET_DEVICE_ID(5),
      /**
       * <code>CHECK_INTEGRITY = 6;</code>
       */
      CHECK_INTEGRITY(6),
      /**
       * <code>ISSUE_ACTIONS = 7;</code>
       */
      ISSUE_ACTIONS(7),
      /**
       * <code>SCAN_FOR_VEHICLES = 8;</code>
       */
      SCAN_FOR_VEHICLES(8),
      /**
       * <code>EVENT_HISTORIZATION = 9;</code>
       */
      EVENT_HISTORIZATION(9),
      /**
       * <code>METRICS = 10;</code>
       */
      METRICS(10),
      /**
       * <code>APPROOV = 11;</code>
       */
      APPROOV(11),
      ;

      /**
       * <code>PROCESS_PERMISSION_TOKEN = 1;</code>
       */
      public static final int PROCESS_PERMISSION_TOKEN_VALUE = 1;
      /**
       * <code>REVOKE_PERMISSION = 2;</code>
       */
      public static final int REVOKE_PERMISSION_VALUE = 2;
      /**
       * <code>CHECK_PERMISSION = 3;</code>
       */
      public static final int CHECK_PERMISSION_VALUE = 3;
      /**
       * <code>GET_INSTANCE = 4;</code>
       */
      public static final int GET_INSTANCE_VALUE = 4;
      /**
       * <code>GET_DEVICE_ID = 5;</code>
       */
      public static final int GET_DEVICE_ID_VALUE = 5;
      /**
       * <code>CHECK_INTEGRITY = 6;</code>
       */
      public static final int CHECK_INTEGRITY_VALUE = 6;
      /**
       * <code>ISSUE_ACTIONS = 7;</code>
       */
      public static final int ISSUE_ACTIONS_VALUE = 7;
      /**
       * <code>SCAN_FOR_VEHICLES = 8;</code>
       */
      public static final int SCAN_FOR_VEHICLES_VALUE = 8;
      /**
       * <code>EVENT_HISTORIZATION = 9;</code>
       */
      public static final int EVENT_HISTORIZATION_VALUE = 9;
      /**
       * <code>METRICS = 10;</code>
       */
      public static final int METRICS_VALUE = 10;
      /**
       * <code>APPROOV = 11;</code>
       */
      public static final int APPROOV_VALUE = 11;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static SdkLocation valueOf(int value) {
        return forNumber(value);
      }

      public static SdkLocation forNumber(int value) {
        switch (value) {
          case 1:
            return PROCESS_PERMISSION_TOKEN;
          case 2:
            return REVOKE_PERMISSION;
          case 3:
            return CHECK_PERMISSION;
          case 4:
            return GET_INSTANCE;
          case 5:
            return GET_DEVICE_ID;
          case 6:
            return CHECK_INTEGRITY;
          case 7:
            return ISSUE_ACTIONS;
          case 8:
            return SCAN_FOR_VEHICLES;
          case 9:
            return EVENT_HISTORIZATION;
          case 10:
            return METRICS;
          case 11:
            return APPROOV;
          default:
            return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<SdkLocation>
          internalGetValueMap() {
        return internalValueMap;
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
              SdkLocation> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<SdkLocation>() {
                  public SdkLocation findValueByNumber(int number) {
                    return SdkLocation.forNumber(number);
                  }
                };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return SdkLocationVerifier.INSTANCE;
      }

      public static final class SdkLocationVerifier implements
               com.google.protobuf.Internal.EnumVerifier {
        public static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
          new SdkLocationVerifier();
        public boolean isInRange(int number) {
          return SdkLocation.forNumber(number) != null;
        }

        private SdkLocationVerifier() {}
      }

      private final int value;

      private SdkLocation(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code Metadata.OperatingSystem}
     */
    public enum OperatingSystem implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>ANDROID = 1;</code>
       */
      ANDROID(1),
      /**
       * <code>IOS = 2;</code>
       */
      IOS(2),
      ;

      /**
       * <code>ANDROID = 1;</code>
       */
      public static final int ANDROID_VALUE = 1;
      /**
       * <code>IOS = 2;</code>
       */
      public static final int IOS_VALUE = 2;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static OperatingSystem valueOf(int value) {
        return forNumber(value);
      }

      public static OperatingSystem forNumber(int value) {
        switch (value) {
          case 1:
            return ANDROID;
          case 2:
            return IOS;
          default:
            return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<OperatingSystem>
          internalGetValueMap() {
        return internalValueMap;
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
              OperatingSystem> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<OperatingSystem>() {
                  public OperatingSystem findValueByNumber(int number) {
                    return OperatingSystem.forNumber(number);
                  }
                };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return OperatingSystemVerifier.INSTANCE;
      }

      public static final class OperatingSystemVerifier implements
               com.google.protobuf.Internal.EnumVerifier {
        public static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
          new OperatingSystemVerifier();
        public boolean isInRange(int number) {
          return OperatingSystem.forNumber(number) != null;
        }

        private OperatingSystemVerifier() {}
      }

      private final int value;

      private OperatingSystem(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code Metadata.CsmVersion}
     */
    public enum CsmVersion implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>CSM_VERSION_3 = 1;</code>
       */
      CSM_VERSION_3(1),
      /**
       * <code>CSM_VERSION_4 = 2;</code>
       */
      CSM_VERSION_4(2),
      /**
       * <code>CSM_VERSION_4R = 3;</code>
       */
      CSM_VERSION_4R(3),
      /**
       * <code>CSM_VERSION_5 = 4;</code>
       */
      CSM_VERSION_5(4),
      ;

      /**
       * <code>CSM_VERSION_3 = 1;</code>
       */
      public static final int CSM_VERSION_3_VALUE = 1;
      /**
       * <code>CSM_VERSION_4 = 2;</code>
       */
      public static final int CSM_VERSION_4_VALUE = 2;
      /**
       * <code>CSM_VERSION_4R = 3;</code>
       */
      public static final int CSM_VERSION_4R_VALUE = 3;
      /**
       * <code>CSM_VERSION_5 = 4;</code>
       */
      public static final int CSM_VERSION_5_VALUE = 4;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static CsmVersion valueOf(int value) {
        return forNumber(value);
      }

      public static CsmVersion forNumber(int value) {
        switch (value) {
          case 1:
            return CSM_VERSION_3;
          case 2:
            return CSM_VERSION_4;
          case 3:
            return CSM_VERSION_4R;
          case 4:
            return CSM_VERSION_5;
          default:
            return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<CsmVersion>
          internalGetValueMap() {
        return internalValueMap;
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
              CsmVersion> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<CsmVersion>() {
                  public CsmVersion findValueByNumber(int number) {
                    return CsmVersion.forNumber(number);
                  }
                };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return CsmVersionVerifier.INSTANCE;
      }

      public static final class CsmVersionVerifier implements
               com.google.protobuf.Internal.EnumVerifier {
        public static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
          new CsmVersionVerifier();
        public boolean isInRange(int number) {
          return CsmVersion.forNumber(number) != null;
        }

        private CsmVersionVerifier() {}
      }

      private final int value;

      private CsmVersion(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code Metadata.CommunicationChannel}
     */
    public enum CommunicationChannel implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>HTTP = 1;</code>
       */
      HTTP(1),
      /**
       * <code>BLE = 2;</code>
       */
      BLE(2),
      ;

      /**
       * <code>HTTP = 1;</code>
       */
      public static final int HTTP_VALUE = 1;
      /**
       * <code>BLE = 2;</code>
       */
      public static final int BLE_VALUE = 2;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static CommunicationChannel valueOf(int value) {
        return forNumber(value);
      }

      public static CommunicationChannel forNumber(int value) {
        switch (value) {
          case 1:
            return HTTP;
          case 2:
            return BLE;
          default:
            return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<CommunicationChannel>
          internalGetValueMap() {
        return internalValueMap;
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
              CommunicationChannel> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<CommunicationChannel>() {
                  public CommunicationChannel findValueByNumber(int number) {
                    return CommunicationChannel.forNumber(number);
                  }
                };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return CommunicationChannelVerifier.INSTANCE;
      }

      public static final class CommunicationChannelVerifier implements
               com.google.protobuf.Internal.EnumVerifier {
        public static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
          new CommunicationChannelVerifier();
        public boolean isInRange(int number) {
          return CommunicationChannel.forNumber(number) != null;
        }

        private CommunicationChannelVerifier() {}
      }

      private final int value;

      private CommunicationChannel(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code Metadata.TriggerType}
     */
    public enum TriggerType implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>MANUAL = 1;</code>
       */
      MANUAL(1),
      /**
       * <code>AUTOMATIC = 2;</code>
       */
      AUTOMATIC(2),
      ;

      /**
       * <code>MANUAL = 1;</code>
       */
      public static final int MANUAL_VALUE = 1;
      /**
       * <code>AUTOMATIC = 2;</code>
       */
      public static final int AUTOMATIC_VALUE = 2;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static TriggerType valueOf(int value) {
        return forNumber(value);
      }

      public static TriggerType forNumber(int value) {
        switch (value) {
          case 1:
            return MANUAL;
          case 2:
            return AUTOMATIC;
          default:
            return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<TriggerType>
          internalGetValueMap() {
        return internalValueMap;
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
              TriggerType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<TriggerType>() {
                  public TriggerType findValueByNumber(int number) {
                    return TriggerType.forNumber(number);
                  }
                };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return TriggerTypeVerifier.INSTANCE;
      }

      public static final class TriggerTypeVerifier implements
               com.google.protobuf.Internal.EnumVerifier {
        public static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
          new TriggerTypeVerifier();
        public boolean isInRange(int number) {
          return TriggerType.forNumber(number) != null;
        }

        private TriggerTypeVerifier() {}
      }

      private final int value;

      private TriggerType(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    /**
     * <code>optional uint64 timestamp = 1;</code>
     */
    @java.lang.Override
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional uint64 timestamp = 1;</code>
     */
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {
      bitField0_ |= 0x00000001;
      timestamp_ = value;
    }
    private void clearTimestamp() {
      bitField0_ = (bitField0_ & ~0x00000001);
      timestamp_ = 0L;
    }

    public static final int APPLICATION_STATE_FIELD_NUMBER = 2;
    private int applicationState_ = 1;
    /**
     * <code>optional Metadata.ApplicationState application_state = 2;</code>
     */
    @java.lang.Override
    public boolean hasApplicationState() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional Metadata.ApplicationState application_state = 2;</code>
     */
    @java.lang.Override
    public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.ApplicationState getApplicationState() {
      de.sysalio.odm.sdk.MetadataOuterClass.Metadata.ApplicationState result = de.sysalio.odm.sdk.MetadataOuterClass.Metadata.ApplicationState.forNumber(applicationState_);
      return result == null ? de.sysalio.odm.sdk.MetadataOuterClass.Metadata.ApplicationState.ACTIVE : result;
    }
    /**
     * <code>optional Metadata.ApplicationState application_state = 2;</code>
     */
    private void setApplicationState(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.ApplicationState value) {
      applicationState_ = value.getNumber();
      bitField0_ |= 0x00000002;
    }
    private void clearApplicationState() {
      bitField0_ = (bitField0_ & ~0x00000002);
      applicationState_ = 1;
    }

    public static final int LOCATION_FIELD_NUMBER = 3;
    private int location_ = 1;
    /**
     * <code>optional Metadata.SdkLocation location = 3;</code>
     */
    @java.lang.Override
    public boolean hasLocation() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional Metadata.SdkLocation location = 3;</code>
     */
    @java.lang.Override
    public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation getLocation() {
      de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation result = de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation.forNumber(location_);
      return result == null ? de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation.PROCESS_PERMISSION_TOKEN : result;
    }
    /**
     * <code>optional Metadata.SdkLocation location = 3;</code>
     */
    private void setLocation(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation value) {
      location_ = value.getNumber();
      bitField0_ |= 0x00000004;
    }
    private void clearLocation() {
      bitField0_ = (bitField0_ & ~0x00000004);
      location_ = 1;
    }

    public static final int SDK_VERSION_FIELD_NUMBER = 4;
    private java.lang.String sdkVersion_ = "";
    /**
     * <code>optional string sdk_version = 4;</code>
     */
    @java.lang.Override
    public boolean hasSdkVersion() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional string sdk_version = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getSdkVersion() {
      return sdkVersion_;
    }
    /**
     * <code>optional string sdk_version = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSdkVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sdkVersion_);
    }
    /**
     * <code>optional string sdk_version = 4;</code>
     */
    private void setSdkVersion(
        java.lang.String value) {
      value.getClass();
      bitField0_ |= 0x00000008;
      sdkVersion_ = value;
    }
    /**
     * <code>optional string sdk_version = 4;</code>
     */
    private void clearSdkVersion() {
      bitField0_ = (bitField0_ & ~0x00000008);
      sdkVersion_ = getDefaultInstance().getSdkVersion();
    }
    /**
     * <code>optional string sdk_version = 4;</code>
     */
    private void setSdkVersionBytes(
        com.google.protobuf.ByteString value) {
      sdkVersion_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int OPERATING_SYSTEM_FIELD_NUMBER = 5;
    private int operatingSystem_ = 1;
    /**
     * <code>optional Metadata.OperatingSystem operating_system = 5;</code>
     */
    @java.lang.Override
    public boolean hasOperatingSystem() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional Metadata.OperatingSystem operating_system = 5;</code>
     */
    @java.lang.Override
    public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.OperatingSystem getOperatingSystem() {
      de.sysalio.odm.sdk.MetadataOuterClass.Metadata.OperatingSystem result = de.sysalio.odm.sdk.MetadataOuterClass.Metadata.OperatingSystem.forNumber(operatingSystem_);
      return result == null ? de.sysalio.odm.sdk.MetadataOuterClass.Metadata.OperatingSystem.ANDROID : result;
    }
    /**
     * <code>optional Metadata.OperatingSystem operating_system = 5;</code>
     */
    private void setOperatingSystem(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.OperatingSystem value) {
      operatingSystem_ = value.getNumber();
      bitField0_ |= 0x00000010;
    }
    private void clearOperatingSystem() {
      bitField0_ = (bitField0_ & ~0x00000010);
      operatingSystem_ = 1;
    }

    public static final int OPERATING_SYSTEM_VERSION_FIELD_NUMBER = 6;
    private java.lang.String operatingSystemVersion_ = "";
    /**
     * <code>optional string operating_system_version = 6;</code>
     */
    @java.lang.Override
    public boolean hasOperatingSystemVersion() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional string operating_system_version = 6;</code>
     */
    @java.lang.Override
    public java.lang.String getOperatingSystemVersion() {
      return operatingSystemVersion_;
    }
    /**
     * <code>optional string operating_system_version = 6;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOperatingSystemVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(operatingSystemVersion_);
    }
    /**
     * <code>optional string operating_system_version = 6;</code>
     */
    private void setOperatingSystemVersion(
        java.lang.String value) {
      value.getClass();
      bitField0_ |= 0x00000020;
      operatingSystemVersion_ = value;
    }
    /**
     * <code>optional string operating_system_version = 6;</code>
     */
    private void clearOperatingSystemVersion() {
      bitField0_ = (bitField0_ & ~0x00000020);
      operatingSystemVersion_ = getDefaultInstance().getOperatingSystemVersion();
    }
    /**
     * <code>optional string operating_system_version = 6;</code>
     */
    private void setOperatingSystemVersionBytes(
        com.google.protobuf.ByteString value) {
      operatingSystemVersion_ = value.toStringUtf8();
      bitField0_ |= 0x00000020;
    }

    public static final int DEVICE_TYPE_FIELD_NUMBER = 7;
    private java.lang.String deviceType_ = "";
    /**
     * <code>optional string device_type = 7;</code>
     */
    @java.lang.Override
    public boolean hasDeviceType() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional string device_type = 7;</code>
     */
    @java.lang.Override
    public java.lang.String getDeviceType() {
      return deviceType_;
    }
    /**
     * <code>optional string device_type = 7;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDeviceTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceType_);
    }
    /**
     * <code>optional string device_type = 7;</code>
     */
    private void setDeviceType(
        java.lang.String value) {
      value.getClass();
      bitField0_ |= 0x00000040;
      deviceType_ = value;
    }
    /**
     * <code>optional string device_type = 7;</code>
     */
    private void clearDeviceType() {
      bitField0_ = (bitField0_ & ~0x00000040);
      deviceType_ = getDefaultInstance().getDeviceType();
    }
    /**
     * <code>optional string device_type = 7;</code>
     */
    private void setDeviceTypeBytes(
        com.google.protobuf.ByteString value) {
      deviceType_ = value.toStringUtf8();
      bitField0_ |= 0x00000040;
    }

    public static final int CARRIER_NAME_FIELD_NUMBER = 8;
    private java.lang.String carrierName_ = "";
    /**
     * <code>optional string carrier_name = 8;</code>
     */
    @java.lang.Override
    public boolean hasCarrierName() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional string carrier_name = 8;</code>
     */
    @java.lang.Override
    public java.lang.String getCarrierName() {
      return carrierName_;
    }
    /**
     * <code>optional string carrier_name = 8;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCarrierNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(carrierName_);
    }
    /**
     * <code>optional string carrier_name = 8;</code>
     */
    private void setCarrierName(
        java.lang.String value) {
      value.getClass();
      bitField0_ |= 0x00000080;
      carrierName_ = value;
    }
    /**
     * <code>optional string carrier_name = 8;</code>
     */
    private void clearCarrierName() {
      bitField0_ = (bitField0_ & ~0x00000080);
      carrierName_ = getDefaultInstance().getCarrierName();
    }
    /**
     * <code>optional string carrier_name = 8;</code>
     */
    private void setCarrierNameBytes(
        com.google.protobuf.ByteString value) {
      carrierName_ = value.toStringUtf8();
      bitField0_ |= 0x00000080;
    }

    public static final int NETWORK_DETAILS_FIELD_NUMBER = 9;
    private java.lang.String networkDetails_ = "";
    /**
     * <code>optional string network_details = 9;</code>
     */
    @java.lang.Override
    public boolean hasNetworkDetails() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional string network_details = 9;</code>
     */
    @java.lang.Override
    public java.lang.String getNetworkDetails() {
      return networkDetails_;
    }
    /**
     * <code>optional string network_details = 9;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNetworkDetailsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(networkDetails_);
    }
    /**
     * <code>optional string network_details = 9;</code>
     */
    private void setNetworkDetails(
        java.lang.String value) {
      value.getClass();
      bitField0_ |= 0x00000100;
      networkDetails_ = value;
    }
    /**
     * <code>optional string network_details = 9;</code>
     */
    private void clearNetworkDetails() {
      bitField0_ = (bitField0_ & ~0x00000100);
      networkDetails_ = getDefaultInstance().getNetworkDetails();
    }
    /**
     * <code>optional string network_details = 9;</code>
     */
    private void setNetworkDetailsBytes(
        com.google.protobuf.ByteString value) {
      networkDetails_ = value.toStringUtf8();
      bitField0_ |= 0x00000100;
    }

    public static final int CSM_VERSION_FIELD_NUMBER = 10;
    private int csmVersion_ = 1;
    /**
     * <code>optional Metadata.CsmVersion csm_version = 10;</code>
     */
    @java.lang.Override
    public boolean hasCsmVersion() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional Metadata.CsmVersion csm_version = 10;</code>
     */
    @java.lang.Override
    public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CsmVersion getCsmVersion() {
      de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CsmVersion result = de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CsmVersion.forNumber(csmVersion_);
      return result == null ? de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CsmVersion.CSM_VERSION_3 : result;
    }
    /**
     * <code>optional Metadata.CsmVersion csm_version = 10;</code>
     */
    private void setCsmVersion(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CsmVersion value) {
      csmVersion_ = value.getNumber();
      bitField0_ |= 0x00000200;
    }
    private void clearCsmVersion() {
      bitField0_ = (bitField0_ & ~0x00000200);
      csmVersion_ = 1;
    }

    public static final int RSSI_FIELD_NUMBER = 11;
    private int rssi_;
    /**
     * <code>optional int32 rssi = 11;</code>
     */
    @java.lang.Override
    public boolean hasRssi() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional int32 rssi = 11;</code>
     */
    @java.lang.Override
    public int getRssi() {
      return rssi_;
    }
    /**
     * <code>optional int32 rssi = 11;</code>
     */
    private void setRssi(int value) {
      bitField0_ |= 0x00000400;
      rssi_ = value;
    }
    /**
     * <code>optional int32 rssi = 11;</code>
     */
    private void clearRssi() {
      bitField0_ = (bitField0_ & ~0x00000400);
      rssi_ = 0;
    }

    public static final int SUCCESSFUL_FIELD_NUMBER = 12;
    private boolean successful_;
    /**
     * <code>optional bool successful = 12 [deprecated = true];</code>
     */
    @java.lang.Override
    @java.lang.Deprecated public boolean hasSuccessful() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional bool successful = 12 [deprecated = true];</code>
     */
    @java.lang.Override
    @java.lang.Deprecated public boolean getSuccessful() {
      return successful_;
    }
    /**
     * <code>optional bool successful = 12 [deprecated = true];</code>
     */
    private void setSuccessful(boolean value) {
      bitField0_ |= 0x00000800;
      successful_ = value;
    }
    /**
     * <code>optional bool successful = 12 [deprecated = true];</code>
     */
    private void clearSuccessful() {
      bitField0_ = (bitField0_ & ~0x00000800);
      successful_ = false;
    }

    public static final int API_LEVEL_FIELD_NUMBER = 13;
    private java.lang.String apiLevel_ = "";
    /**
     * <code>optional string api_level = 13;</code>
     */
    @java.lang.Override
    public boolean hasApiLevel() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional string api_level = 13;</code>
     */
    @java.lang.Override
    public java.lang.String getApiLevel() {
      return apiLevel_;
    }
    /**
     * <code>optional string api_level = 13;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getApiLevelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(apiLevel_);
    }
    /**
     * <code>optional string api_level = 13;</code>
     */
    private void setApiLevel(
        java.lang.String value) {
      value.getClass();
      bitField0_ |= 0x00001000;
      apiLevel_ = value;
    }
    /**
     * <code>optional string api_level = 13;</code>
     */
    private void clearApiLevel() {
      bitField0_ = (bitField0_ & ~0x00001000);
      apiLevel_ = getDefaultInstance().getApiLevel();
    }
    /**
     * <code>optional string api_level = 13;</code>
     */
    private void setApiLevelBytes(
        com.google.protobuf.ByteString value) {
      apiLevel_ = value.toStringUtf8();
      bitField0_ |= 0x00001000;
    }

    public static final int COMMUNICATION_CHANNEL_FIELD_NUMBER = 100;
    private int communicationChannel_ = 1;
    /**
     * <code>optional Metadata.CommunicationChannel communication_channel = 100;</code>
     */
    @java.lang.Override
    public boolean hasCommunicationChannel() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <code>optional Metadata.CommunicationChannel communication_channel = 100;</code>
     */
    @java.lang.Override
    public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CommunicationChannel getCommunicationChannel() {
      de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CommunicationChannel result = de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CommunicationChannel.forNumber(communicationChannel_);
      return result == null ? de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CommunicationChannel.HTTP : result;
    }
    /**
     * <code>optional Metadata.CommunicationChannel communication_channel = 100;</code>
     */
    private void setCommunicationChannel(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CommunicationChannel value) {
      communicationChannel_ = value.getNumber();
      bitField0_ |= 0x00002000;
    }
    private void clearCommunicationChannel() {
      bitField0_ = (bitField0_ & ~0x00002000);
      communicationChannel_ = 1;
    }

    public static final int TRIGGER_TYPE_FIELD_NUMBER = 101;
    private int triggerType_ = 1;
    /**
     * <code>optional Metadata.TriggerType trigger_type = 101;</code>
     */
    @java.lang.Override
    public boolean hasTriggerType() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <code>optional Metadata.TriggerType trigger_type = 101;</code>
     */
    @java.lang.Override
    public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.TriggerType getTriggerType() {
      de.sysalio.odm.sdk.MetadataOuterClass.Metadata.TriggerType result = de.sysalio.odm.sdk.MetadataOuterClass.Metadata.TriggerType.forNumber(triggerType_);
      return result == null ? de.sysalio.odm.sdk.MetadataOuterClass.Metadata.TriggerType.MANUAL : result;
    }
    /**
     * <code>optional Metadata.TriggerType trigger_type = 101;</code>
     */
    private void setTriggerType(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.TriggerType value) {
      triggerType_ = value.getNumber();
      bitField0_ |= 0x00004000;
    }
    private void clearTriggerType() {
      bitField0_ = (bitField0_ & ~0x00004000);
      triggerType_ = 1;
    }

    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(de.sysalio.odm.sdk.MetadataOuterClass.Metadata prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code Metadata}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          de.sysalio.odm.sdk.MetadataOuterClass.Metadata, Builder> implements
        MetadataOrBuilder {
      // Construct using de.sysalio.odm.sdk.MetadataOuterClass.Metadata.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      @java.lang.Override
      public boolean hasTimestamp() {
        return instance.hasTimestamp();
      }
      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      @java.lang.Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      /**
       * <code>optional Metadata.ApplicationState application_state = 2;</code>
       */
      @java.lang.Override
      public boolean hasApplicationState() {
        return instance.hasApplicationState();
      }
      /**
       * <code>optional Metadata.ApplicationState application_state = 2;</code>
       */
      @java.lang.Override
      public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.ApplicationState getApplicationState() {
        return instance.getApplicationState();
      }
      /**
       * <code>optional Metadata.ApplicationState application_state = 2;</code>
       */
      public Builder setApplicationState(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.ApplicationState value) {
        copyOnWrite();
        instance.setApplicationState(value);
        return this;
      }
      /**
       * <code>optional Metadata.ApplicationState application_state = 2;</code>
       */
      public Builder clearApplicationState() {
        copyOnWrite();
        instance.clearApplicationState();
        return this;
      }

      /**
       * <code>optional Metadata.SdkLocation location = 3;</code>
       */
      @java.lang.Override
      public boolean hasLocation() {
        return instance.hasLocation();
      }
      /**
       * <code>optional Metadata.SdkLocation location = 3;</code>
       */
      @java.lang.Override
      public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation getLocation() {
        return instance.getLocation();
      }
      /**
       * <code>optional Metadata.SdkLocation location = 3;</code>
       */
      public Builder setLocation(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation value) {
        copyOnWrite();
        instance.setLocation(value);
        return this;
      }
      /**
       * <code>optional Metadata.SdkLocation location = 3;</code>
       */
      public Builder clearLocation() {
        copyOnWrite();
        instance.clearLocation();
        return this;
      }

      /**
       * <code>optional string sdk_version = 4;</code>
       */
      @java.lang.Override
      public boolean hasSdkVersion() {
        return instance.hasSdkVersion();
      }
      /**
       * <code>optional string sdk_version = 4;</code>
       */
      @java.lang.Override
      public java.lang.String getSdkVersion() {
        return instance.getSdkVersion();
      }
      /**
       * <code>optional string sdk_version = 4;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSdkVersionBytes() {
        return instance.getSdkVersionBytes();
      }
      /**
       * <code>optional string sdk_version = 4;</code>
       */
      public Builder setSdkVersion(
          java.lang.String value) {
        copyOnWrite();
        instance.setSdkVersion(value);
        return this;
      }
      /**
       * <code>optional string sdk_version = 4;</code>
       */
      public Builder clearSdkVersion() {
        copyOnWrite();
        instance.clearSdkVersion();
        return this;
      }
      /**
       * <code>optional string sdk_version = 4;</code>
       */
      public Builder setSdkVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSdkVersionBytes(value);
        return this;
      }

      /**
       * <code>optional Metadata.OperatingSystem operating_system = 5;</code>
       */
      @java.lang.Override
      public boolean hasOperatingSystem() {
        return instance.hasOperatingSystem();
      }
      /**
       * <code>optional Metadata.OperatingSystem operating_system = 5;</code>
       */
      @java.lang.Override
      public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.OperatingSystem getOperatingSystem() {
        return instance.getOperatingSystem();
      }
      /**
       * <code>optional Metadata.OperatingSystem operating_system = 5;</code>
       */
      public Builder setOperatingSystem(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.OperatingSystem value) {
        copyOnWrite();
        instance.setOperatingSystem(value);
        return this;
      }
      /**
       * <code>optional Metadata.OperatingSystem operating_system = 5;</code>
       */
      public Builder clearOperatingSystem() {
        copyOnWrite();
        instance.clearOperatingSystem();
        return this;
      }

      /**
       * <code>optional string operating_system_version = 6;</code>
       */
      @java.lang.Override
      public boolean hasOperatingSystemVersion() {
        return instance.hasOperatingSystemVersion();
      }
      /**
       * <code>optional string operating_system_version = 6;</code>
       */
      @java.lang.Override
      public java.lang.String getOperatingSystemVersion() {
        return instance.getOperatingSystemVersion();
      }
      /**
       * <code>optional string operating_system_version = 6;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getOperatingSystemVersionBytes() {
        return instance.getOperatingSystemVersionBytes();
      }
      /**
       * <code>optional string operating_system_version = 6;</code>
       */
      public Builder setOperatingSystemVersion(
          java.lang.String value) {
        copyOnWrite();
        instance.setOperatingSystemVersion(value);
        return this;
      }
      /**
       * <code>optional string operating_system_version = 6;</code>
       */
      public Builder clearOperatingSystemVersion() {
        copyOnWrite();
        instance.clearOperatingSystemVersion();
        return this;
      }
      /**
       * <code>optional string operating_system_version = 6;</code>
       */
      public Builder setOperatingSystemVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOperatingSystemVersionBytes(value);
        return this;
      }

      /**
       * <code>optional string device_type = 7;</code>
       */
      @java.lang.Override
      public boolean hasDeviceType() {
        return instance.hasDeviceType();
      }
      /**
       * <code>optional string device_type = 7;</code>
       */
      @java.lang.Override
      public java.lang.String getDeviceType() {
        return instance.getDeviceType();
      }
      /**
       * <code>optional string device_type = 7;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDeviceTypeBytes() {
        return instance.getDeviceTypeBytes();
      }
      /**
       * <code>optional string device_type = 7;</code>
       */
      public Builder setDeviceType(
          java.lang.String value) {
        copyOnWrite();
        instance.setDeviceType(value);
        return this;
      }
      /**
       * <code>optional string device_type = 7;</code>
       */
      public Builder clearDeviceType() {
        copyOnWrite();
        instance.clearDeviceType();
        return this;
      }
      /**
       * <code>optional string device_type = 7;</code>
       */
      public Builder setDeviceTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceTypeBytes(value);
        return this;
      }

      /**
       * <code>optional string carrier_name = 8;</code>
       */
      @java.lang.Override
      public boolean hasCarrierName() {
        return instance.hasCarrierName();
      }
      /**
       * <code>optional string carrier_name = 8;</code>
       */
      @java.lang.Override
      public java.lang.String getCarrierName() {
        return instance.getCarrierName();
      }
      /**
       * <code>optional string carrier_name = 8;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getCarrierNameBytes() {
        return instance.getCarrierNameBytes();
      }
      /**
       * <code>optional string carrier_name = 8;</code>
       */
      public Builder setCarrierName(
          java.lang.String value) {
        copyOnWrite();
        instance.setCarrierName(value);
        return this;
      }
      /**
       * <code>optional string carrier_name = 8;</code>
       */
      public Builder clearCarrierName() {
        copyOnWrite();
        instance.clearCarrierName();
        return this;
      }
      /**
       * <code>optional string carrier_name = 8;</code>
       */
      public Builder setCarrierNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCarrierNameBytes(value);
        return this;
      }

      /**
       * <code>optional string network_details = 9;</code>
       */
      @java.lang.Override
      public boolean hasNetworkDetails() {
        return instance.hasNetworkDetails();
      }
      /**
       * <code>optional string network_details = 9;</code>
       */
      @java.lang.Override
      public java.lang.String getNetworkDetails() {
        return instance.getNetworkDetails();
      }
      /**
       * <code>optional string network_details = 9;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNetworkDetailsBytes() {
        return instance.getNetworkDetailsBytes();
      }
      /**
       * <code>optional string network_details = 9;</code>
       */
      public Builder setNetworkDetails(
          java.lang.String value) {
        copyOnWrite();
        instance.setNetworkDetails(value);
        return this;
      }
      /**
       * <code>optional string network_details = 9;</code>
       */
      public Builder clearNetworkDetails() {
        copyOnWrite();
        instance.clearNetworkDetails();
        return this;
      }
      /**
       * <code>optional string network_details = 9;</code>
       */
      public Builder setNetworkDetailsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNetworkDetailsBytes(value);
        return this;
      }

      /**
       * <code>optional Metadata.CsmVersion csm_version = 10;</code>
       */
      @java.lang.Override
      public boolean hasCsmVersion() {
        return instance.hasCsmVersion();
      }
      /**
       * <code>optional Metadata.CsmVersion csm_version = 10;</code>
       */
      @java.lang.Override
      public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CsmVersion getCsmVersion() {
        return instance.getCsmVersion();
      }
      /**
       * <code>optional Metadata.CsmVersion csm_version = 10;</code>
       */
      public Builder setCsmVersion(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CsmVersion value) {
        copyOnWrite();
        instance.setCsmVersion(value);
        return this;
      }
      /**
       * <code>optional Metadata.CsmVersion csm_version = 10;</code>
       */
      public Builder clearCsmVersion() {
        copyOnWrite();
        instance.clearCsmVersion();
        return this;
      }

      /**
       * <code>optional int32 rssi = 11;</code>
       */
      @java.lang.Override
      public boolean hasRssi() {
        return instance.hasRssi();
      }
      /**
       * <code>optional int32 rssi = 11;</code>
       */
      @java.lang.Override
      public int getRssi() {
        return instance.getRssi();
      }
      /**
       * <code>optional int32 rssi = 11;</code>
       */
      public Builder setRssi(int value) {
        copyOnWrite();
        instance.setRssi(value);
        return this;
      }
      /**
       * <code>optional int32 rssi = 11;</code>
       */
      public Builder clearRssi() {
        copyOnWrite();
        instance.clearRssi();
        return this;
      }

      /**
       * <code>optional bool successful = 12 [deprecated = true];</code>
       */
      @java.lang.Override
      @java.lang.Deprecated public boolean hasSuccessful() {
        return instance.hasSuccessful();
      }
      /**
       * <code>optional bool successful = 12 [deprecated = true];</code>
       */
      @java.lang.Override
      @java.lang.Deprecated public boolean getSuccessful() {
        return instance.getSuccessful();
      }
      /**
       * <code>optional bool successful = 12 [deprecated = true];</code>
       */
      @java.lang.Deprecated public Builder setSuccessful(boolean value) {
        copyOnWrite();
        instance.setSuccessful(value);
        return this;
      }
      /**
       * <code>optional bool successful = 12 [deprecated = true];</code>
       */
      @java.lang.Deprecated public Builder clearSuccessful() {
        copyOnWrite();
        instance.clearSuccessful();
        return this;
      }

      /**
       * <code>optional string api_level = 13;</code>
       */
      @java.lang.Override
      public boolean hasApiLevel() {
        return instance.hasApiLevel();
      }
      /**
       * <code>optional string api_level = 13;</code>
       */
      @java.lang.Override
      public java.lang.String getApiLevel() {
        return instance.getApiLevel();
      }
      /**
       * <code>optional string api_level = 13;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getApiLevelBytes() {
        return instance.getApiLevelBytes();
      }
      /**
       * <code>optional string api_level = 13;</code>
       */
      public Builder setApiLevel(
          java.lang.String value) {
        copyOnWrite();
        instance.setApiLevel(value);
        return this;
      }
      /**
       * <code>optional string api_level = 13;</code>
       */
      public Builder clearApiLevel() {
        copyOnWrite();
        instance.clearApiLevel();
        return this;
      }
      /**
       * <code>optional string api_level = 13;</code>
       */
      public Builder setApiLevelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setApiLevelBytes(value);
        return this;
      }

      /**
       * <code>optional Metadata.CommunicationChannel communication_channel = 100;</code>
       */
      @java.lang.Override
      public boolean hasCommunicationChannel() {
        return instance.hasCommunicationChannel();
      }
      /**
       * <code>optional Metadata.CommunicationChannel communication_channel = 100;</code>
       */
      @java.lang.Override
      public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CommunicationChannel getCommunicationChannel() {
        return instance.getCommunicationChannel();
      }
      /**
       * <code>optional Metadata.CommunicationChannel communication_channel = 100;</code>
       */
      public Builder setCommunicationChannel(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CommunicationChannel value) {
        copyOnWrite();
        instance.setCommunicationChannel(value);
        return this;
      }
      /**
       * <code>optional Metadata.CommunicationChannel communication_channel = 100;</code>
       */
      public Builder clearCommunicationChannel() {
        copyOnWrite();
        instance.clearCommunicationChannel();
        return this;
      }

      /**
       * <code>optional Metadata.TriggerType trigger_type = 101;</code>
       */
      @java.lang.Override
      public boolean hasTriggerType() {
        return instance.hasTriggerType();
      }
      /**
       * <code>optional Metadata.TriggerType trigger_type = 101;</code>
       */
      @java.lang.Override
      public de.sysalio.odm.sdk.MetadataOuterClass.Metadata.TriggerType getTriggerType() {
        return instance.getTriggerType();
      }
      /**
       * <code>optional Metadata.TriggerType trigger_type = 101;</code>
       */
      public Builder setTriggerType(de.sysalio.odm.sdk.MetadataOuterClass.Metadata.TriggerType value) {
        copyOnWrite();
        instance.setTriggerType(value);
        return this;
      }
      /**
       * <code>optional Metadata.TriggerType trigger_type = 101;</code>
       */
      public Builder clearTriggerType() {
        copyOnWrite();
        instance.clearTriggerType();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new de.sysalio.odm.sdk.MetadataOuterClass.Metadata();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "timestamp_",
              "applicationState_",
              de.sysalio.odm.sdk.MetadataOuterClass.Metadata.ApplicationState.internalGetVerifier(),
              "location_",
              de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation.internalGetVerifier(),
              "sdkVersion_",
              "operatingSystem_",
              de.sysalio.odm.sdk.MetadataOuterClass.Metadata.OperatingSystem.internalGetVerifier(),
              "operatingSystemVersion_",
              "deviceType_",
              "carrierName_",
              "networkDetails_",
              "csmVersion_",
              de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CsmVersion.internalGetVerifier(),
              "rssi_",
              "successful_",
              "apiLevel_",
              "communicationChannel_",
              de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CommunicationChannel.internalGetVerifier(),
              "triggerType_",
              de.sysalio.odm.sdk.MetadataOuterClass.Metadata.TriggerType.internalGetVerifier(),
            };
            java.lang.String info =
                "\u0001\u000f\u0000\u0001\u0001e\u000f\u0000\u0000\u0000\u0001\u1003\u0000\u0002" +
                "\u100c\u0001\u0003\u100c\u0002\u0004\u1008\u0003\u0005\u100c\u0004\u0006\u1008" +
                "\u0005\u0007\u1008\u0006\b\u1008\u0007\t\u1008\b\n\u100c\t\u000b\u1004\n\f\u1007" +
                "\u000b\r\u1008\fd\u100c\re\u100c\u000e";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<de.sysalio.odm.sdk.MetadataOuterClass.Metadata> parser = PARSER;
          if (parser == null) {
            synchronized (de.sysalio.odm.sdk.MetadataOuterClass.Metadata.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<de.sysalio.odm.sdk.MetadataOuterClass.Metadata>(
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


    private static final de.sysalio.odm.sdk.MetadataOuterClass.Metadata DEFAULT_INSTANCE;
    static {
      Metadata defaultInstance = new Metadata();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Metadata.class, defaultInstance);
    }

    public static de.sysalio.odm.sdk.MetadataOuterClass.Metadata getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Metadata> PARSER;

    public static com.google.protobuf.Parser<Metadata> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MetadataOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint64 timestamp = 1;</code>
     */
    boolean hasTimestamp();
    /**
     * <code>optional uint64 timestamp = 1;</code>
     */
    long getTimestamp();

    /**
     * <code>optional Metadata.ApplicationState application_state = 2;</code>
     */
    boolean hasApplicationState();
    /**
     * <code>optional Metadata.ApplicationState application_state = 2;</code>
     */
    de.sysalio.odm.sdk.MetadataOuterClass.Metadata.ApplicationState getApplicationState();

    /**
     * <code>optional Metadata.SdkLocation location = 3;</code>
     */
    boolean hasLocation();
    /**
     * <code>optional Metadata.SdkLocation location = 3;</code>
     */
    de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation getLocation();

    /**
     * <code>optional string sdk_version = 4;</code>
     */
    boolean hasSdkVersion();
    /**
     * <code>optional string sdk_version = 4;</code>
     */
    java.lang.String getSdkVersion();
    /**
     * <code>optional string sdk_version = 4;</code>
     */
    com.google.protobuf.ByteString
        getSdkVersionBytes();

    /**
     * <code>optional Metadata.OperatingSystem operating_system = 5;</code>
     */
    boolean hasOperatingSystem();
    /**
     * <code>optional Metadata.OperatingSystem operating_system = 5;</code>
     */
    de.sysalio.odm.sdk.MetadataOuterClass.Metadata.OperatingSystem getOperatingSystem();

    /**
     * <code>optional string operating_system_version = 6;</code>
     */
    boolean hasOperatingSystemVersion();
    /**
     * <code>optional string operating_system_version = 6;</code>
     */
    java.lang.String getOperatingSystemVersion();
    /**
     * <code>optional string operating_system_version = 6;</code>
     */
    com.google.protobuf.ByteString
        getOperatingSystemVersionBytes();

    /**
     * <code>optional string device_type = 7;</code>
     */
    boolean hasDeviceType();
    /**
     * <code>optional string device_type = 7;</code>
     */
    java.lang.String getDeviceType();
    /**
     * <code>optional string device_type = 7;</code>
     */
    com.google.protobuf.ByteString
        getDeviceTypeBytes();

    /**
     * <code>optional string carrier_name = 8;</code>
     */
    boolean hasCarrierName();
    /**
     * <code>optional string carrier_name = 8;</code>
     */
    java.lang.String getCarrierName();
    /**
     * <code>optional string carrier_name = 8;</code>
     */
    com.google.protobuf.ByteString
        getCarrierNameBytes();

    /**
     * <code>optional string network_details = 9;</code>
     */
    boolean hasNetworkDetails();
    /**
     * <code>optional string network_details = 9;</code>
     */
    java.lang.String getNetworkDetails();
    /**
     * <code>optional string network_details = 9;</code>
     */
    com.google.protobuf.ByteString
        getNetworkDetailsBytes();

    /**
     * <code>optional Metadata.CsmVersion csm_version = 10;</code>
     */
    boolean hasCsmVersion();
    /**
     * <code>optional Metadata.CsmVersion csm_version = 10;</code>
     */
    de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CsmVersion getCsmVersion();

    /**
     * <code>optional int32 rssi = 11;</code>
     */
    boolean hasRssi();
    /**
     * <code>optional int32 rssi = 11;</code>
     */
    int getRssi();

    /**
     * <code>optional bool successful = 12 [deprecated = true];</code>
     */
    @java.lang.Deprecated boolean hasSuccessful();
    /**
     * <code>optional bool successful = 12 [deprecated = true];</code>
     */
    @java.lang.Deprecated boolean getSuccessful();

    /**
     * <code>optional string api_level = 13;</code>
     */
    boolean hasApiLevel();
    /**
     * <code>optional string api_level = 13;</code>
     */
    java.lang.String getApiLevel();
    /**
     * <code>optional string api_level = 13;</code>
     */
    com.google.protobuf.ByteString
        getApiLevelBytes();

    /**
     * <code>optional Metadata.CommunicationChannel communication_channel = 100;</code>
     */
    boolean hasCommunicationChannel();
    /**
     * <code>optional Metadata.CommunicationChannel communication_channel = 100;</code>
     */
    de.sysalio.odm.sdk.MetadataOuterClass.Metadata.CommunicationChannel getCommunicationChannel();

    /**
     * <code>optional Metadata.TriggerType trigger_type = 101;</code>
     */
    boolean hasTriggerType();
    /**
     * <code>optional Metadata.TriggerType trigger_type = 101;</code>
     */
    de.sysalio.odm.sdk.MetadataOuterClass.Metadata.TriggerType getTriggerType();
  }
}
