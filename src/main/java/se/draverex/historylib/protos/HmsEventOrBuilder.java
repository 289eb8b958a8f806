package se.draverex.historylib.protos;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;

/**
 * Read-side view shared by HmsEvent and its Builder, so an event can be read whether it is built
 * or still being built. Adding a getter here means implementing it in both classes. Each string
 * field has a String form and a bytes form, and the numbers match the *_FIELD_NUMBER constants in
 * HmsEvent. All fields start as empty strings, and the String setters throw on null.
 */
public interface HmsEventOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string eventName = 1;</code>
   * @return The eventName.
   */
  String getEventName();
  /**
   * <code>string eventName = 1;</code>
   * @return The bytes for eventName.
   */
  ByteString
      getEventNameBytes();

  /**
   * <code>string deviceId = 2;</code>
   * @return The deviceId.
   */
  String getDeviceId();
  /**
   * <code>string deviceId = 2;</code>
   * @return The bytes for deviceId.
   */
  ByteString
      getDeviceIdBytes();

  /**
   * <code>string appIdentifier = 3;</code>
   * @return The appIdentifier.
   */
  String getAppIdentifier();
  /**
   * <code>string appIdentifier = 3;</code>
   * @return The bytes for appIdentifier.
   */
  ByteString
      getAppIdentifierBytes();

  /**
   * <code>string eventTime = 4;</code>
   * @return The eventTime.
   */
  String getEventTime();
  /**
   * <code>string eventTime = 4;</code>
   * @return The bytes for eventTime.
   */
  ByteString
      getEventTimeBytes();

  /**
   * <code>string deviceLanguage = 5;</code>
   * @return The deviceLanguage.
   */
  String getDeviceLanguage();
  /**
   * <code>string deviceLanguage = 5;</code>
   * @return The bytes for deviceLanguage.
   */
  ByteString
      getDeviceLanguageBytes();

  /**
   * <code>string tourLanguage = 6;</code>
   * @return The tourLanguage.
   */
  String getTourLanguage();
  /**
   * <code>string tourLanguage = 6;</code>
   * @return The bytes for tourLanguage.
   */
  ByteString
      getTourLanguageBytes();

  /**
   * <code>string hmsAppId = 7;</code>
   * @return The hmsAppId.
   */
  String getHmsAppId();
  /**
   * <code>string hmsAppId = 7;</code>
   * @return The bytes for hmsAppId.
   */
  ByteString
      getHmsAppIdBytes();

  /**
   * <code>string hmsTourId = 8;</code>
   * @return The hmsTourId.
   */
  String getHmsTourId();
  /**
   * <code>string hmsTourId = 8;</code>
   * @return The bytes for hmsTourId.
   */
  ByteString
      getHmsTourIdBytes();

  /**
   * <code>string hmsPlaceId = 9;</code>
   * @return The hmsPlaceId.
   */
  String getHmsPlaceId();
  /**
   * <code>string hmsPlaceId = 9;</code>
   * @return The bytes for hmsPlaceId.
   */
  ByteString
      getHmsPlaceIdBytes();

  /**
   * <code>string message = 10;</code>
   * @return The message.
   */
  String getMessage();
  /**
   * <code>string message = 10;</code>
   * @return The bytes for message.
   */
  ByteString
      getMessageBytes();
}
