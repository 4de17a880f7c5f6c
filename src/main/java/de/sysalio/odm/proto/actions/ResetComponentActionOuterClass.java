package de.sysalio.odm.proto.actions;

public final class ResetComponentActionOuterClass {
  private ResetComponentActionOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface ResetComponentActionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    java.util.List<de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents> getComponentList();
    int getComponentCount();
    de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents getComponent(int index);

    boolean hasActionType();
    de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.ActionType getActionType();
  }
  public  static final class ResetComponentAction extends
      com.google.protobuf.GeneratedMessageLite<
          ResetComponentAction, ResetComponentAction.Builder> implements
      ResetComponentActionOrBuilder {
    private ResetComponentAction() {
      component_ = emptyIntList();
      actionType_ = 0;
    }
    public enum ActionType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>SOFT = 0;</code>
       */
      SOFT(0),
      /**
       * <code>HARD = 1;</code>
       */
      HARD(1),
      /**
       * <code>FACTORY = 2;</code>
       */
      FACTORY(2),
      ;

      /**
       * <code>SOFT = 0;</code>
       */
      public static final int SOFT_VALUE = 0;
      /**
       * <code>HARD = 1;</code>
       */
      public static final int HARD_VALUE = 1;
      /**
       * <code>FACTORY = 2;</code>
       */
      public static final int FACTORY_VALUE = 2;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static ActionType valueOf(int value) {
        return forNumber(value);
      }

      public static ActionType forNumber(int value) {
        switch (value) {
          case 0: return SOFT;
          case 1: return HARD;
          case 2: return FACTORY;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<ActionType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          ActionType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ActionType>() {
              @java.lang.Override
              public ActionType findValueByNumber(int number) {
                return ActionType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return ActionTypeVerifier.INSTANCE;
      }

      public static final class ActionTypeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              public static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ActionTypeVerifier();
              private ActionTypeVerifier() {}
              @java.lang.Override
              public boolean isInRange(int number) {
                return ActionType.forNumber(number) != null;
              }
            };

      private final int value;

      private ActionType(int value) {
        this.value = value;
      }
    }

    private int bitField0_;
    public static final int COMPONENT_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.IntList component_;
    private static final com.google.protobuf.Internal.ListAdapter.Converter<
        java.lang.Integer, de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents> component_converter_ =
            new com.google.protobuf.Internal.ListAdapter.Converter<
                java.lang.Integer, de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents>() {
              @java.lang.Override
              public de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents convert(java.lang.Integer from) {
                de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents result = de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents.forNumber(from);
                return result == null ? de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents.ALL : result;
              }
        };
    @java.lang.Override
    public java.util.List<de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents> getComponentList() {
      return new com.google.protobuf.Internal.ListAdapter<
          java.lang.Integer, de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents>(component_, component_converter_);
    }
    @java.lang.Override
    public int getComponentCount() {
      return component_.size();
    }
    @java.lang.Override
    public de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents getComponent(int index) {
      return component_converter_.convert(component_.getInt(index));
    }
    private void ensureComponentIsMutable() {
      com.google.protobuf.Internal.IntList tmp = component_;
      if (!tmp.isModifiable()) {
        component_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setComponent(
        int index, de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents value) {
      value.getClass();
      ensureComponentIsMutable();
      component_.setInt(index, value.getNumber());

    }
    private void addComponent(de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents value) {
      value.getClass();
      ensureComponentIsMutable();
      component_.addInt(value.getNumber());

    }
    private void addAllComponent(
        java.lang.Iterable<? extends de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents> values) {
      ensureComponentIsMutable();
      for (de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents value : values) {
        component_.addInt(value.getNumber());
      }
    }
    private void clearComponent() {
      component_ = emptyIntList();
    }

    public static final int ACTION_TYPE_FIELD_NUMBER = 2;
    private int actionType_;
    @java.lang.Override
    public boolean hasActionType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.ActionType getActionType() {
      de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.ActionType result = de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.ActionType.forNumber(actionType_);
      return result == null ? de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.ActionType.SOFT : result;
    }
    private void setActionType(de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.ActionType value) {
      actionType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearActionType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      actionType_ = 0;
    }

    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction, Builder> implements
        de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentActionOrBuilder {
      // Construct using de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public java.util.List<de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents> getComponentList() {
        return instance.getComponentList();
      }
      @java.lang.Override
      public int getComponentCount() {
        return instance.getComponentCount();
      }
      @java.lang.Override
      public de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents getComponent(int index) {
        return instance.getComponent(index);
      }
      public Builder setComponent(
          int index, de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents value) {
        copyOnWrite();
        ((ResetComponentAction) instance).setComponent(index, value);
        return this;
      }
      public Builder addComponent(de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents value) {
        copyOnWrite();
        ((ResetComponentAction) instance).addComponent(value);
        return this;
      }
      public Builder addAllComponent(
          java.lang.Iterable<? extends de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents> values) {
        copyOnWrite();
        ((ResetComponentAction) instance).addAllComponent(values);
        return this;
      }
      public Builder clearComponent() {
        copyOnWrite();
        ((ResetComponentAction) instance).clearComponent();
        return this;
      }

      @java.lang.Override
      public boolean hasActionType() {
        return instance.hasActionType();
      }
      @java.lang.Override
      public de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.ActionType getActionType() {
        return instance.getActionType();
      }
      public Builder setActionType(de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.ActionType value) {
        copyOnWrite();
        ((ResetComponentAction) instance).setActionType(value);
        return this;
      }
      public Builder clearActionType() {
        copyOnWrite();
        ((ResetComponentAction) instance).clearActionType();
        return this;
      }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Field layout used by the lite runtime's schema-based parser.
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "component_",
              de.sysalio.odm.proto.primitives.CarSharingComponentsOuterClass.CarSharingComponents.internalGetVerifier(),
              "actionType_",
              de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.ActionType.internalGetVerifier(),
            };
            java.lang.String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001e\u0002\u100c" +
                "\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction> parser = PARSER;
          if (parser == null) {
            synchronized (de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction>(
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


    private static final de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ResetComponentAction();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ResetComponentAction.class, DEFAULT_INSTANCE);
    }

    public static de.sysalio.odm.proto.actions.ResetComponentActionOuterClass.ResetComponentAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ResetComponentAction> PARSER;

    public static com.google.protobuf.Parser<ResetComponentAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
