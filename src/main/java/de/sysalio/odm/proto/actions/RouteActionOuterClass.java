package de.sysalio.odm.proto.actions;

public final class RouteActionOuterClass {
  private RouteActionOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface RouteActionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * action types: set | update
     * </pre>
     */
    boolean hasActionType();
    /**
     * <pre>
     * action types: set | update
     * </pre>
     */
    de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction.ActionType getActionType();

    boolean hasRoute();
    de.sysalio.odm.proto.added_value.RouteOuterClass.Route getRoute();
  }
  public  static final class RouteAction extends
      com.google.protobuf.GeneratedMessageLite<
          RouteAction, RouteAction.Builder> implements
      RouteActionOrBuilder {
    private RouteAction() {
      actionType_ = 0;
    }
    public enum ActionType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>SET = 0;</code>
       */
      SET(0),
      /**
       * <code>UPDATE = 1;</code>
       */
      UPDATE(1),
      ;

      /**
       * <code>SET = 0;</code>
       */
      public static final int SET_VALUE = 0;
      /**
       * <code>UPDATE = 1;</code>
       */
      public static final int UPDATE_VALUE = 1;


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
          case 0: return SET;
          case 1: return UPDATE;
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
    public static final int ACTION_TYPE_FIELD_NUMBER = 1;
    private int actionType_;
    /**
     * <pre>
     * action types: set | update
     * </pre>
     */
    @java.lang.Override
    public boolean hasActionType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * action types: set | update
     * </pre>
     */
    @java.lang.Override
    public de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction.ActionType getActionType() {
      de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction.ActionType result = de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction.ActionType.forNumber(actionType_);
      return result == null ? de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction.ActionType.SET : result;
    }
    /**
     * <pre>
     * action types: set | update
     * </pre>
     */
    private void setActionType(de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction.ActionType value) {
      actionType_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     * action types: set | update
     * </pre>
     */
    private void clearActionType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      actionType_ = 0;
    }

    public static final int ROUTE_FIELD_NUMBER = 2;
    private de.sysalio.odm.proto.added_value.RouteOuterClass.Route route_;
    @java.lang.Override
    public boolean hasRoute() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public de.sysalio.odm.proto.added_value.RouteOuterClass.Route getRoute() {
      return route_ == null ? de.sysalio.odm.proto.added_value.RouteOuterClass.Route.getDefaultInstance() : route_;
    }
    private void setRoute(de.sysalio.odm.proto.added_value.RouteOuterClass.Route value) {
      value.getClass();
  route_ = value;
      bitField0_ |= 0x00000002;
    }
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeRoute(de.sysalio.odm.proto.added_value.RouteOuterClass.Route value) {
      value.getClass();
  if (route_ != null &&
        route_ != de.sysalio.odm.proto.added_value.RouteOuterClass.Route.getDefaultInstance()) {
      route_ =
        de.sysalio.odm.proto.added_value.RouteOuterClass.Route.newBuilder(route_).mergeFrom(value).buildPartial();
    } else {
      route_ = value;
    }
    bitField0_ |= 0x00000002;
  }
    private void clearRoute() {  route_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction, Builder> implements
        de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteActionOrBuilder {
      // Construct using de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * action types: set | update
       * </pre>
       */
      @java.lang.Override
      public boolean hasActionType() {
        return instance.hasActionType();
      }
      /**
       * <pre>
       * action types: set | update
       * </pre>
       */
      @java.lang.Override
      public de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction.ActionType getActionType() {
        return instance.getActionType();
      }
      /**
       * <pre>
       * action types: set | update
       * </pre>
       */
      public Builder setActionType(de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction.ActionType value) {
        copyOnWrite();
        ((RouteAction) instance).setActionType(value);
        return this;
      }
      /**
       * <pre>
       * action types: set | update
       * </pre>
       */
      public Builder clearActionType() {
        copyOnWrite();
        ((RouteAction) instance).clearActionType();
        return this;
      }

      @java.lang.Override
      public boolean hasRoute() {
        return instance.hasRoute();
      }
      @java.lang.Override
      public de.sysalio.odm.proto.added_value.RouteOuterClass.Route getRoute() {
        return instance.getRoute();
      }
      public Builder setRoute(de.sysalio.odm.proto.added_value.RouteOuterClass.Route value) {
        copyOnWrite();
        ((RouteAction) instance).setRoute(value);
        return this;
      }
      public Builder setRoute(
          de.sysalio.odm.proto.added_value.RouteOuterClass.Route.Builder builderForValue) {
        copyOnWrite();
        ((RouteAction) instance).setRoute(builderForValue.build());
        return this;
      }
      public Builder mergeRoute(de.sysalio.odm.proto.added_value.RouteOuterClass.Route value) {
        copyOnWrite();
        ((RouteAction) instance).mergeRoute(value);
        return this;
      }
      public Builder clearRoute() {  copyOnWrite();
        ((RouteAction) instance).clearRoute();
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
          return new de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Field layout used by the lite runtime's schema-based parser.
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "actionType_",
              de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction.ActionType.internalGetVerifier(),
              "route_",
            };
            java.lang.String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u1009" +
                "\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction> parser = PARSER;
          if (parser == null) {
            synchronized (de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction>(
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


    private static final de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RouteAction();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        RouteAction.class, DEFAULT_INSTANCE);
    }

    public static de.sysalio.odm.proto.actions.RouteActionOuterClass.RouteAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RouteAction> PARSER;

    public static com.google.protobuf.Parser<RouteAction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
