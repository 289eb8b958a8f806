/*
 * Offers a static hook that adds protobuf extensions to a registry, though its body adds none.
 */
package se.draverex.historylib.protos;

import com.google.protobuf.ExtensionRegistryLite;

public final class HmsEventStore {
  private HmsEventStore() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
