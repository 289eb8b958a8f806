package se.draverex.historylib.protos;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;

public  final class EventStore extends
        GeneratedMessageLite<
                EventStore, EventStore.Builder> implements
        EventStoreOrBuilder {
  private EventStore() {
    hmsEvent_ = emptyProtobufList();
  }

  public static final int HMSEVENT_FIELD_NUMBER = 1;
  private Internal.ProtobufList<HmsEvent> hmsEvent_;
  @Override
  public List<HmsEvent> getHmsEventList() {
    return hmsEvent_;
  }
  public List<? extends HmsEventOrBuilder> 
  getHmsEventOrBuilderList() {
    return hmsEvent_;
  }
  @Override
  public int getHmsEventCount() {
    return hmsEvent_.size();
  }
  @Override
  public HmsEvent getHmsEvent(int index) {
    return hmsEvent_.get(index);
  }
  public HmsEventOrBuilder getHmsEventOrBuilder(
      int index) {
    return hmsEvent_.get(index);
  }
  private void ensureHmsEventIsMutable() {
    Internal.ProtobufList<HmsEvent> tmp = hmsEvent_;
    if (!tmp.isModifiable()) {
      hmsEvent_ =
          mutableCopy(tmp);
    }
  }
  private void setHmsEvent(
      int index, HmsEvent value) {
    value.getClass();  // minimal sanity check
    ensureHmsEventIsMutable();
    hmsEvent_.set(index, value);
  }
  private void addHmsEvent(HmsEvent value) {
    value.getClass();  // minimal sanity check
    ensureHmsEventIsMutable();
    hmsEvent_.add(value);
  }
  private void addHmsEvent(
      int index, HmsEvent value) {
    value.getClass();  // minimal sanity check
    ensureHmsEventIsMutable();
    hmsEvent_.add(index, value);
  }
  private void addAllHmsEvent(
      Iterable<? extends HmsEvent> values) {
    ensureHmsEventIsMutable();
    AbstractMessageLite.addAll(
        values, hmsEvent_);
  }
  private void clearHmsEvent() {
    hmsEvent_ = emptyProtobufList();
  }
  private void removeHmsEvent(int index) {
    ensureHmsEventIsMutable();
    hmsEvent_.remove(index);
  }

  public static EventStore parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EventStore parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventStore parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static EventStore parseFrom(
      byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventStore parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EventStore parseFrom(
      ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EventStore parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static EventStore parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EventStore parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static EventStore parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EventStore parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static EventStore parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(EventStore prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          EventStore, Builder> implements
      EventStoreOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public List<HmsEvent> getHmsEventList() {
      return java.util.Collections.unmodifiableList(
          instance.getHmsEventList());
    }
    @Override
    public int getHmsEventCount() {
      return instance.getHmsEventCount();
    }
    @Override
    public HmsEvent getHmsEvent(int index) {
      return instance.getHmsEvent(index);
    }
    public Builder setHmsEvent(
        int index, HmsEvent value) {
      copyOnWrite();
      instance.setHmsEvent(index, value);
      return this;
    }
    public Builder setHmsEvent(
        int index, HmsEvent.Builder builderForValue) {
      copyOnWrite();
      instance.setHmsEvent(index, builderForValue.build());
      return this;
    }
    public Builder addHmsEvent(HmsEvent value) {
      copyOnWrite();
      instance.addHmsEvent(value);
      return this;
    }
    public Builder addHmsEvent(
        int index, HmsEvent value) {
      copyOnWrite();
      instance.addHmsEvent(index, value);
      return this;
    }
    public Builder addHmsEvent(
        HmsEvent.Builder builderForValue) {
      copyOnWrite();
      instance.addHmsEvent(builderForValue.build());
      return this;
    }
    public Builder addHmsEvent(
        int index, HmsEvent.Builder builderForValue) {
      copyOnWrite();
      instance.addHmsEvent(index, builderForValue.build());
      return this;
    }
    public Builder addAllHmsEvent(
        Iterable<? extends HmsEvent> values) {
      copyOnWrite();
      instance.addAllHmsEvent(values);
      return this;
    }
    public Builder clearHmsEvent() {
      copyOnWrite();
      instance.clearHmsEvent();
      return this;
    }
    public Builder removeHmsEvent(int index) {
      copyOnWrite();
      instance.removeHmsEvent(index);
      return this;
    }
  }
  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EventStore();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] { 
            "hmsEvent_",
            HmsEvent.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<EventStore> tmpParser = PARSER;
        if (tmpParser == null) {
          synchronized (EventStore.class) {
            tmpParser = PARSER;
            if (tmpParser == null) {
              PARSER = tmpParser =
                  new GeneratedMessageLite.
                  DefaultInstanceBasedParser<EventStore>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return tmpParser;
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

  private static final EventStore DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new EventStore();
    GeneratedMessageLite.registerDefaultInstance(
        EventStore.class, DEFAULT_INSTANCE);
  }

  public static EventStore getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<EventStore> PARSER;

  public static Parser<EventStore> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
