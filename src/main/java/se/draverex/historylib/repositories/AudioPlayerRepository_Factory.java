/*
 * Dagger factory with one shared factory object whose get() always builds a new
 * AudioPlayerRepository, and each new repository registers itself on the EventBus.
 */
package se.draverex.historylib.repositories;

import dagger.internal.Factory;

public final class AudioPlayerRepository_Factory implements Factory<AudioPlayerRepository> {
  private static final AudioPlayerRepository_Factory INSTANCE = new AudioPlayerRepository_Factory();

  public static AudioPlayerRepository_Factory create() {
    return INSTANCE;
  }

  public static AudioPlayerRepository newInstance() {
    return new AudioPlayerRepository();
  }

  @Override
  public AudioPlayerRepository get() {
    return newInstance();
  }
}
