package se.draverex.historylib.protos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;

public final class HmsEvent extends
        GeneratedMessageLite<HmsEvent, HmsEvent.Builder> implements
        HmsEventOrBuilder {
  private HmsEvent() {
    eventName_ = "";
    deviceId_ = "";
    appIdentifier_ = "";
    eventTime_ = "";
    deviceLanguage_ = "";
    tourLanguage_ = "";
    hmsAppId_ = "";
    hmsTourId_ = "";
    hmsPlaceId_ = "";
    message_ = "";
  }
  public static final int EVENTNAME_FIELD_NUMBER = 1;
  private String eventName_;
  /**
   * <code>string eventName = 1;</code>
   */
  @Override
  public String getEventName() {
    return eventName_;
  }
  /**
   * <code>string eventName = 1;</code>
   */
  @Override
  public ByteString
      getEventNameBytes() {
    return ByteString.copyFromUtf8(eventName_);
  }
  /**
   * <code>string eventName = 1;</code>
   */
  private void setEventName(
      String value) {
    value.getClass();

    eventName_ = value;
  }
  /**
   * <code>string eventName = 1;</code>
   */
  private void clearEventName() {

    eventName_ = getDefaultInstance().getEventName();
  }
  /**
   * <code>string eventName = 1;</code>
   * @param value The bytes for eventName to set.
   */
  private void setEventNameBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    eventName_ = value.toStringUtf8();

  }

  public static final int DEVICEID_FIELD_NUMBER = 2;
  private String deviceId_;
  /**
   * <code>string deviceId = 2;</code>
   */
  @Override
  public String getDeviceId() {
    return deviceId_;
  }
  /**
   * <code>string deviceId = 2;</code>
   */
  @Override
  public ByteString
      getDeviceIdBytes() {
    return ByteString.copyFromUtf8(deviceId_);
  }
  /**
   * <code>string deviceId = 2;</code>
   */
  private void setDeviceId(
      String value) {
    value.getClass();

    deviceId_ = value;
  }
  /**
   * <code>string deviceId = 2;</code>
   */
  private void clearDeviceId() {

    deviceId_ = getDefaultInstance().getDeviceId();
  }
  /**
   * <code>string deviceId = 2;</code>
   * @param value The bytes for deviceId to set.
   */
  private void setDeviceIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    deviceId_ = value.toStringUtf8();

  }

  public static final int APPIDENTIFIER_FIELD_NUMBER = 3;
  private String appIdentifier_;
  /**
   * <code>string appIdentifier = 3;</code>
   */
  @Override
  public String getAppIdentifier() {
    return appIdentifier_;
  }
  /**
   * <code>string appIdentifier = 3;</code>
   */
  @Override
  public ByteString
      getAppIdentifierBytes() {
    return ByteString.copyFromUtf8(appIdentifier_);
  }
  /**
   * <code>string appIdentifier = 3;</code>
   */
  private void setAppIdentifier(
      String value) {
    value.getClass();

    appIdentifier_ = value;
  }
  /**
   * <code>string appIdentifier = 3;</code>
   */
  private void clearAppIdentifier() {

    appIdentifier_ = getDefaultInstance().getAppIdentifier();
  }
  /**
   * <code>string appIdentifier = 3;</code>
   * @param value The bytes for appIdentifier to set.
   */
  private void setAppIdentifierBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    appIdentifier_ = value.toStringUtf8();

  }

  public static final int EVENTTIME_FIELD_NUMBER = 4;
  private String eventTime_;
  /**
   * <code>string eventTime = 4;</code>
   */
  @Override
  public String getEventTime() {
    return eventTime_;
  }
  /**
   * <code>string eventTime = 4;</code>
   */
  @Override
  public ByteString
      getEventTimeBytes() {
    return ByteString.copyFromUtf8(eventTime_);
  }
  /**
   * <code>string eventTime = 4;</code>
   */
  private void setEventTime(
      String value) {
    value.getClass();

    eventTime_ = value;
  }
  /**
   * <code>string eventTime = 4;</code>
   */
  private void clearEventTime() {

    eventTime_ = getDefaultInstance().getEventTime();
  }
  /**
   * <code>string eventTime = 4;</code>
   * @param value The bytes for eventTime to set.
   */
  private void setEventTimeBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    eventTime_ = value.toStringUtf8();

  }

  public static final int DEVICELANGUAGE_FIELD_NUMBER = 5;
  private String deviceLanguage_;
  /**
   * <code>string deviceLanguage = 5;</code>
   */
  @Override
  public String getDeviceLanguage() {
    return deviceLanguage_;
  }
  /**
   * <code>string deviceLanguage = 5;</code>
   */
  @Override
  public ByteString
      getDeviceLanguageBytes() {
    return ByteString.copyFromUtf8(deviceLanguage_);
  }
  /**
   * <code>string deviceLanguage = 5;</code>
   */
  private void setDeviceLanguage(
      String value) {
    value.getClass();

    deviceLanguage_ = value;
  }
  /**
   * <code>string deviceLanguage = 5;</code>
   */
  private void clearDeviceLanguage() {

    deviceLanguage_ = getDefaultInstance().getDeviceLanguage();
  }
  /**
   * <code>string deviceLanguage = 5;</code>
   * @param value The bytes for deviceLanguage to set.
   */
  private void setDeviceLanguageBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    deviceLanguage_ = value.toStringUtf8();

  }

  public static final int TOURLANGUAGE_FIELD_NUMBER = 6;
  private String tourLanguage_;
  /**
   * <code>string tourLanguage = 6;</code>
   */
  @Override
  public String getTourLanguage() {
    return tourLanguage_;
  }
  /**
   * <code>string tourLanguage = 6;</code>
   */
  @Override
  public ByteString
      getTourLanguageBytes() {
    return ByteString.copyFromUtf8(tourLanguage_);
  }
  /**
   * <code>string tourLanguage = 6;</code>
   */
  private void setTourLanguage(
      String value) {
    value.getClass();

    tourLanguage_ = value;
  }
  /**
   * <code>string tourLanguage = 6;</code>
   */
  private void clearTourLanguage() {

    tourLanguage_ = getDefaultInstance().getTourLanguage();
  }
  /**
   * <code>string tourLanguage = 6;</code>
   * @param value The bytes for tourLanguage to set.
   */
  private void setTourLanguageBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    tourLanguage_ = value.toStringUtf8();

  }

  public static final int HMSAPPID_FIELD_NUMBER = 7;
  private String hmsAppId_;
  /**
   * <code>string hmsAppId = 7;</code>
   */
  @Override
  public String getHmsAppId() {
    return hmsAppId_;
  }
  /**
   * <code>string hmsAppId = 7;</code>
   */
  @Override
  public ByteString
      getHmsAppIdBytes() {
    return ByteString.copyFromUtf8(hmsAppId_);
  }
  /**
   * <code>string hmsAppId = 7;</code>
   */
  private void setHmsAppId(
      String value) {
    value.getClass();

    hmsAppId_ = value;
  }
  /**
   * <code>string hmsAppId = 7;</code>
   */
  private void clearHmsAppId() {

    hmsAppId_ = getDefaultInstance().getHmsAppId();
  }
  /**
   * <code>string hmsAppId = 7;</code>
   * @param value The bytes for hmsAppId to set.
   */
  private void setHmsAppIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    hmsAppId_ = value.toStringUtf8();

  }

  public static final int HMSTOURID_FIELD_NUMBER = 8;
  private String hmsTourId_;
  /**
   * <code>string hmsTourId = 8;</code>
   */
  @Override
  public String getHmsTourId() {
    return hmsTourId_;
  }
  /**
   * <code>string hmsTourId = 8;</code>
   */
  @Override
  public ByteString
      getHmsTourIdBytes() {
    return ByteString.copyFromUtf8(hmsTourId_);
  }
  /**
   * <code>string hmsTourId = 8;</code>
   */
  private void setHmsTourId(
      String value) {
    value.getClass();

    hmsTourId_ = value;
  }
  /**
   * <code>string hmsTourId = 8;</code>
   */
  private void clearHmsTourId() {

    hmsTourId_ = getDefaultInstance().getHmsTourId();
  }
  /**
   * <code>string hmsTourId = 8;</code>
   * @param value The bytes for hmsTourId to set.
   */
  private void setHmsTourIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    hmsTourId_ = value.toStringUtf8();

  }

  public static final int HMSPLACEID_FIELD_NUMBER = 9;
  private String hmsPlaceId_;
  /**
   * <code>string hmsPlaceId = 9;</code>
   */
  @Override
  public String getHmsPlaceId() {
    return hmsPlaceId_;
  }
  /**
   * <code>string hmsPlaceId = 9;</code>
   */
  @Override
  public ByteString
      getHmsPlaceIdBytes() {
    return ByteString.copyFromUtf8(hmsPlaceId_);
  }
  /**
   * <code>string hmsPlaceId = 9;</code>
   */
  private void setHmsPlaceId(
      String value) {
    value.getClass();

    hmsPlaceId_ = value;
  }
  /**
   * <code>string hmsPlaceId = 9;</code>
   */
  private void clearHmsPlaceId() {

    hmsPlaceId_ = getDefaultInstance().getHmsPlaceId();
  }
  /**
   * <code>string hmsPlaceId = 9;</code>
   * @param value The bytes for hmsPlaceId to set.
   */
  private void setHmsPlaceIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    hmsPlaceId_ = value.toStringUtf8();

  }

  public static final int MESSAGE_FIELD_NUMBER = 10;
  private String message_;
  /**
   * <code>string message = 10;</code>
   */
  @Override
  public String getMessage() {
    return message_;
  }
  /**
   * <code>string message = 10;</code>
   */
  @Override
  public ByteString
      getMessageBytes() {
    return ByteString.copyFromUtf8(message_);
  }
  /**
   * <code>string message = 10;</code>
   */
  private void setMessage(
      String value) {
    value.getClass();

    message_ = value;
  }
  /**
   * <code>string message = 10;</code>
   */
  private void clearMessage() {

    message_ = getDefaultInstance().getMessage();
  }
  /**
   * <code>string message = 10;</code>
   * @param value The bytes for message to set.
   */
  private void setMessageBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    message_ = value.toStringUtf8();

  }

  public static HmsEvent parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static HmsEvent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HmsEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static HmsEvent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static HmsEvent parseFrom(InputStream input) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static HmsEvent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HmsEvent parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static HmsEvent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HmsEvent parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static HmsEvent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static HmsEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static HmsEvent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(HmsEvent prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new HmsEvent();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "eventName_",
            "deviceId_",
            "appIdentifier_",
            "eventTime_",
            "deviceLanguage_",
            "tourLanguage_",
            "hmsAppId_",
            "hmsTourId_",
            "hmsPlaceId_",
            "message_",
          };
          String info =
              "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208"
                  + "\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<HmsEvent> parser = PARSER;
        if (parser == null) {
          synchronized (HmsEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<HmsEvent>(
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


  private static final HmsEvent DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new HmsEvent();
    GeneratedMessageLite.registerDefaultInstance(HmsEvent.class, DEFAULT_INSTANCE);
  }

  public static HmsEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<HmsEvent> PARSER;

  public static Parser<HmsEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<HmsEvent, Builder> implements
      HmsEventOrBuilder {
    // Construct using se.draverex.historylib.protos.HmsEvent.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string eventName = 1;</code>
     */
    @Override
    public String getEventName() {
      return instance.getEventName();
    }
    /**
     * <code>string eventName = 1;</code>
     */
    @Override
    public ByteString
        getEventNameBytes() {
      return instance.getEventNameBytes();
    }
    /**
     * <code>string eventName = 1;</code>
     * @param value The eventName to set.
     * @return This builder for chaining.
     */
    public Builder setEventName(
        String value) {
      copyOnWrite();
      instance.setEventName(value);
      return this;
    }
    /**
     * <code>string eventName = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearEventName() {
      copyOnWrite();
      instance.clearEventName();
      return this;
    }
    /**
     * <code>string eventName = 1;</code>
     * @param value The bytes for eventName to set.
     * @return This builder for chaining.
     */
    public Builder setEventNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setEventNameBytes(value);
      return this;
    }

    /**
     * <code>string deviceId = 2;</code>
     */
    @Override
    public String getDeviceId() {
      return instance.getDeviceId();
    }
    /**
     * <code>string deviceId = 2;</code>
     */
    @Override
    public ByteString
        getDeviceIdBytes() {
      return instance.getDeviceIdBytes();
    }
    /**
     * <code>string deviceId = 2;</code>
     * @param value The deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceId(
        String value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }
    /**
     * <code>string deviceId = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceId() {
      copyOnWrite();
      instance.clearDeviceId();
      return this;
    }
    /**
     * <code>string deviceId = 2;</code>
     * @param value The bytes for deviceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDeviceIdBytes(value);
      return this;
    }

    /**
     * <code>string appIdentifier = 3;</code>
     */
    @Override
    public String getAppIdentifier() {
      return instance.getAppIdentifier();
    }
    /**
     * <code>string appIdentifier = 3;</code>
     */
    @Override
    public ByteString
        getAppIdentifierBytes() {
      return instance.getAppIdentifierBytes();
    }
    /**
     * <code>string appIdentifier = 3;</code>
     * @param value The appIdentifier to set.
     * @return This builder for chaining.
     */
    public Builder setAppIdentifier(
        String value) {
      copyOnWrite();
      instance.setAppIdentifier(value);
      return this;
    }
    /**
     * <code>string appIdentifier = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearAppIdentifier() {
      copyOnWrite();
      instance.clearAppIdentifier();
      return this;
    }
    /**
     * <code>string appIdentifier = 3;</code>
     * @param value The bytes for appIdentifier to set.
     * @return This builder for chaining.
     */
    public Builder setAppIdentifierBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAppIdentifierBytes(value);
      return this;
    }

    /**
     * <code>string eventTime = 4;</code>
     */
    @Override
    public String getEventTime() {
      return instance.getEventTime();
    }
    /**
     * <code>string eventTime = 4;</code>
     */
    @Override
    public ByteString
        getEventTimeBytes() {
      return instance.getEventTimeBytes();
    }
    /**
     * <code>string eventTime = 4;</code>
     * @param value The eventTime to set.
     * @return This builder for chaining.
     */
    public Builder setEventTime(
        String value) {
      copyOnWrite();
      instance.setEventTime(value);
      return this;
    }
    /**
     * <code>string eventTime = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearEventTime() {
      copyOnWrite();
      instance.clearEventTime();
      return this;
    }
    /**
     * <code>string eventTime = 4;</code>
     * @param value The bytes for eventTime to set.
     * @return This builder for chaining.
     */
    public Builder setEventTimeBytes(
        ByteString value) {
      copyOnWrite();
      instance.setEventTimeBytes(value);
      return this;
    }

    /**
     * <code>string deviceLanguage = 5;</code>
     */
    @Override
    public String getDeviceLanguage() {
      return instance.getDeviceLanguage();
    }
    /**
     * <code>string deviceLanguage = 5;</code>
     */
    @Override
    public ByteString
        getDeviceLanguageBytes() {
      return instance.getDeviceLanguageBytes();
    }
    /**
     * <code>string deviceLanguage = 5;</code>
     * @param value The deviceLanguage to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceLanguage(
        String value) {
      copyOnWrite();
      instance.setDeviceLanguage(value);
      return this;
    }
    /**
     * <code>string deviceLanguage = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeviceLanguage() {
      copyOnWrite();
      instance.clearDeviceLanguage();
      return this;
    }
    /**
     * <code>string deviceLanguage = 5;</code>
     * @param value The bytes for deviceLanguage to set.
     * @return This builder for chaining.
     */
    public Builder setDeviceLanguageBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDeviceLanguageBytes(value);
      return this;
    }

    /**
     * <code>string tourLanguage = 6;</code>
     */
    @Override
    public String getTourLanguage() {
      return instance.getTourLanguage();
    }
    /**
     * <code>string tourLanguage = 6;</code>
     */
    @Override
    public ByteString
        getTourLanguageBytes() {
      return instance.getTourLanguageBytes();
    }
    /**
     * <code>string tourLanguage = 6;</code>
     * @param value The tourLanguage to set.
     * @return This builder for chaining.
     */
    public Builder setTourLanguage(
        String value) {
      copyOnWrite();
      instance.setTourLanguage(value);
      return this;
    }
    /**
     * <code>string tourLanguage = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearTourLanguage() {
      copyOnWrite();
      instance.clearTourLanguage();
      return this;
    }
    /**
     * <code>string tourLanguage = 6;</code>
     * @param value The bytes for tourLanguage to set.
     * @return This builder for chaining.
     */
    public Builder setTourLanguageBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTourLanguageBytes(value);
      return this;
    }

    /**
     * <code>string hmsAppId = 7;</code>
     */
    @Override
    public String getHmsAppId() {
      return instance.getHmsAppId();
    }
    /**
     * <code>string hmsAppId = 7;</code>
     */
    @Override
    public ByteString
        getHmsAppIdBytes() {
      return instance.getHmsAppIdBytes();
    }
    /**
     * <code>string hmsAppId = 7;</code>
     * @param value The hmsAppId to set.
     * @return This builder for chaining.
     */
    public Builder setHmsAppId(
        String value) {
      copyOnWrite();
      instance.setHmsAppId(value);
      return this;
    }
    /**
     * <code>string hmsAppId = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearHmsAppId() {
      copyOnWrite();
      instance.clearHmsAppId();
      return this;
    }
    /**
     * <code>string hmsAppId = 7;</code>
     * @param value The bytes for hmsAppId to set.
     * @return This builder for chaining.
     */
    public Builder setHmsAppIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setHmsAppIdBytes(value);
      return this;
    }

    /**
     * <code>string hmsTourId = 8;</code>
     */
    @Override
    public String getHmsTourId() {
      return instance.getHmsTourId();
    }
    /**
     * <code>string hmsTourId = 8;</code>
     */
    @Override
    public ByteString
        getHmsTourIdBytes() {
      return instance.getHmsTourIdBytes();
    }
    /**
     * <code>string hmsTourId = 8;</code>
     * @param value The hmsTourId to set.
     * @return This builder for chaining.
     */
    public Builder setHmsTourId(
        String value) {
      copyOnWrite();
      instance.setHmsTourId(value);
      return this;
    }
    /**
     * <code>string hmsTourId = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearHmsTourId() {
      copyOnWrite();
      instance.clearHmsTourId();
      return this;
    }
    /**
     * <code>string hmsTourId = 8;</code>
     * @param value The bytes for hmsTourId to set.
     * @return This builder for chaining.
     */
    public Builder setHmsTourIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setHmsTourIdBytes(value);
      return this;
    }

    /**
     * <code>string hmsPlaceId = 9;</code>
     */
    @Override
    public String getHmsPlaceId() {
      return instance.getHmsPlaceId();
    }
    /**
     * <code>string hmsPlaceId = 9;</code>
     */
    @Override
    public ByteString
        getHmsPlaceIdBytes() {
      return instance.getHmsPlaceIdBytes();
    }
    /**
     * <code>string hmsPlaceId = 9;</code>
     * @param value The hmsPlaceId to set.
     * @return This builder for chaining.
     */
    public Builder setHmsPlaceId(
        String value) {
      copyOnWrite();
      instance.setHmsPlaceId(value);
      return this;
    }
    /**
     * <code>string hmsPlaceId = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearHmsPlaceId() {
      copyOnWrite();
      instance.clearHmsPlaceId();
      return this;
    }
    /**
     * <code>string hmsPlaceId = 9;</code>
     * @param value The bytes for hmsPlaceId to set.
     * @return This builder for chaining.
     */
    public Builder setHmsPlaceIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setHmsPlaceIdBytes(value);
      return this;
    }

    /**
     * <code>string message = 10;</code>
     */
    @Override
    public String getMessage() {
      return instance.getMessage();
    }
    /**
     * <code>string message = 10;</code>
     */
    @Override
    public ByteString
        getMessageBytes() {
      return instance.getMessageBytes();
    }
    /**
     * <code>string message = 10;</code>
     * @param value The message to set.
     * @return This builder for chaining.
     */
    public Builder setMessage(
        String value) {
      copyOnWrite();
      instance.setMessage(value);
      return this;
    }
    /**
     * <code>string message = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearMessage() {
      copyOnWrite();
      instance.clearMessage();
      return this;
    }
    /**
     * <code>string message = 10;</code>
     * @param value The bytes for message to set.
     * @return This builder for chaining.
     */
    public Builder setMessageBytes(
        ByteString value) {
      copyOnWrite();
      instance.setMessageBytes(value);
      return this;
    }
  }

}
