package org.atmosphere.grpc.proto;

/**
 * Read-only accessors shared by a message and its builder, so callers can read either. Each string
 * field has a String getter and a *Bytes getter over the same value. Text goes in payload and
 * binary data in binaryPayload, as separate fields. getHeaders is a deprecated alias of
 * getHeadersMap. getHeadersOrDefault returns defaultValue, which may be null, for an absent key.
 * getHeadersOrThrow throws IllegalArgumentException for an absent key.
 */
public interface AtmosphereMessageOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Message type
   * </pre>
   *
   * <code>.org.atmosphere.grpc.MessageType type = 1;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <pre>
   * Message type
   * </pre>
   *
   * <code>.org.atmosphere.grpc.MessageType type = 1;</code>
   * @return The type.
   */
  org.atmosphere.grpc.proto.MessageType getType();

  /**
   * <pre>
   * Atmosphere topic name
   * </pre>
   *
   * <code>string topic = 2;</code>
   * @return The topic.
   */
  java.lang.String getTopic();
  /**
   * <pre>
   * Atmosphere topic name
   * </pre>
   *
   * <code>string topic = 2;</code>
   * @return The bytes for topic.
   */
  com.google.protobuf.ByteString
      getTopicBytes();

  /**
   * <pre>
   * Message payload (text)
   * </pre>
   *
   * <code>string payload = 3;</code>
   * @return The payload.
   */
  java.lang.String getPayload();
  /**
   * <pre>
   * Message payload (text)
   * </pre>
   *
   * <code>string payload = 3;</code>
   * @return The bytes for payload.
   */
  com.google.protobuf.ByteString
      getPayloadBytes();

  /**
   * <pre>
   * Binary payload (for non-text data)
   * </pre>
   *
   * <code>bytes binary_payload = 4;</code>
   * @return The binaryPayload.
   */
  com.google.protobuf.ByteString getBinaryPayload();

  /**
   * <pre>
   * Headers
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  int getHeadersCount();
  /**
   * <pre>
   * Headers
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  boolean containsHeaders(
      java.lang.String key);
  /**
   * Use {@link #getHeadersMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getHeaders();
  /**
   * <pre>
   * Headers
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  java.util.Map<java.lang.String, java.lang.String>
  getHeadersMap();
  /**
   * <pre>
   * Headers
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  /* nullable */
java.lang.String getHeadersOrDefault(
      java.lang.String key,
      /* nullable */
java.lang.String defaultValue);
  /**
   * <pre>
   * Headers
   * </pre>
   *
   * <code>map&lt;string, string&gt; headers = 5;</code>
   */
  java.lang.String getHeadersOrThrow(
      java.lang.String key);

  /**
   * <pre>
   * Tracking ID
   * </pre>
   *
   * <code>string tracking_id = 6;</code>
   * @return The trackingId.
   */
  java.lang.String getTrackingId();
  /**
   * <pre>
   * Tracking ID
   * </pre>
   *
   * <code>string tracking_id = 6;</code>
   * @return The bytes for trackingId.
   */
  com.google.protobuf.ByteString
      getTrackingIdBytes();
}
