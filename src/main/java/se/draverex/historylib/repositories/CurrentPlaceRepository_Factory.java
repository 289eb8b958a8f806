/*
 * Dagger factory with one shared factory object whose get() constructs a fresh
 * CurrentPlaceRepository, and therefore a fresh EventBus registration, on every call.
 */
package se.draverex.historylib.repositories;

import dagger.internal.Factory;

public final class CurrentPlaceRepository_Factory implements Factory<CurrentPlaceRepository> {
  private static final CurrentPlaceRepository_Factory INSTANCE = new CurrentPlaceRepository_Factory();

  public static CurrentPlaceRepository_Factory create() {
    return INSTANCE;
  }

  public static CurrentPlaceRepository newInstance() {
    return new CurrentPlaceRepository();
  }

  @Override
  public CurrentPlaceRepository get() {
    return newInstance();
  }
}
