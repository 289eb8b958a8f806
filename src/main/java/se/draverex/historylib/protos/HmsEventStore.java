package se.draverex.historylib.protos;

import unnamed.pk0;

public final class HmsEventStore {
  private HmsEventStore() {}
  /**
   * No extensions are declared, so the registry is left unchanged.
   */
  public static void registerAllExtensions(
      pk0 registry) {
  }
}
