/*
 * Read-only access to a repeated event list, implemented by both the message and its builder.
 */
package se.draverex.historylib.protos;

import java.util.List;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EventStoreOrBuilder extends
    MessageLiteOrBuilder {

  List<HmsEvent> 
      getHmsEventList();
  /**
   * Valid indexes run from zero to getHmsEventCount() minus one.
   */
  HmsEvent getHmsEvent(int index);
  int getHmsEventCount();
}
