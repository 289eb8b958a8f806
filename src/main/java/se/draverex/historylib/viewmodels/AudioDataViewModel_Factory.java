/*
 * Builds AudioDataViewModel instances for dependency injection through Dagger's Factory interface.
 * get() asks the stored provider for a repository at call time and passes it to newInstance, so
 * each get() yields a new view model; create() only wraps the provider.
 */
package se.draverex.historylib.viewmodels;

import se.draverex.historylib.repositories.AudioPlayerRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AudioDataViewModel_Factory implements Factory<AudioDataViewModel> {
  private final Provider<AudioPlayerRepository> audioPlayerRepositoryProvider;

  public AudioDataViewModel_Factory(
      Provider<AudioPlayerRepository> audioPlayerRepositoryProvider) {
    this.audioPlayerRepositoryProvider = audioPlayerRepositoryProvider;
  }

  @Override
  public AudioDataViewModel get() {
    return newInstance(audioPlayerRepositoryProvider.get());
  }

  public static AudioDataViewModel_Factory create(
      Provider<AudioPlayerRepository> audioPlayerRepositoryProvider) {
    return new AudioDataViewModel_Factory(audioPlayerRepositoryProvider);
  }

  /**
   * Constructs the view model directly from a repository the caller already holds, without going
   * through a provider.
   */
  public static AudioDataViewModel newInstance(AudioPlayerRepository audioPlayerRepository) {
    return new AudioDataViewModel(audioPlayerRepository);
  }
}
