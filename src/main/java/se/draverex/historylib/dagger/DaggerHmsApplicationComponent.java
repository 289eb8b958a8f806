/*
 * Hand-written form of the Dagger component that fills view-model fields in the activity, the
 * fragments and the service. Three repository providers are created once per component and
 * memoised, so every view model this component builds shares one AudioPlayerRepository, one
 * CurrentPlaceRepository and one NewsRepository. The view models themselves are constructed anew
 * on every inject call. Each public inject method delegates to a private helper that passes fresh
 * view models to the matching generated members injector.
 */
package se.draverex.historylib.dagger;

import se.draverex.historylib.TourActivity;
import se.draverex.historylib.TourActivity_MembersInjector;
import se.draverex.historylib.fragments.BasicMap;
import se.draverex.historylib.fragments.BasicMap_MembersInjector;
import se.draverex.historylib.fragments.DownloadedToursFragment;
import se.draverex.historylib.fragments.DownloadedToursFragment_MembersInjector;
import se.draverex.historylib.fragments.HomeFragment;
import se.draverex.historylib.fragments.HomeFragment_MembersInjector;
import se.draverex.historylib.fragments.PlaceFragment;
import se.draverex.historylib.fragments.PlaceFragment_MembersInjector;
import se.draverex.historylib.fragments.PlayerFragment;
import se.draverex.historylib.fragments.PlayerFragment_MembersInjector;
import se.draverex.historylib.fragments.PlayerInfoFragment;
import se.draverex.historylib.fragments.PlayerInfoFragment_MembersInjector;
import se.draverex.historylib.fragments.QuizLevelSelectorFragment;
import se.draverex.historylib.fragments.QuizQuestionFragment;
import se.draverex.historylib.fragments.QuizQuestionFragment_MembersInjector;
import se.draverex.historylib.fragments.QuizStandingFragment;
import se.draverex.historylib.fragments.QuizStandingFragment_MembersInjector;
import se.draverex.historylib.fragments.ReducedPlayerFragment;
import se.draverex.historylib.fragments.ReducedPlayerFragment_MembersInjector;
import se.draverex.historylib.repositories.AudioPlayerRepository;
import se.draverex.historylib.repositories.AudioPlayerRepository_Factory;
import se.draverex.historylib.repositories.CurrentPlaceRepository;
import se.draverex.historylib.repositories.CurrentPlaceRepository_Factory;
import se.draverex.historylib.repositories.NewsRepository;
import se.draverex.historylib.repositories.NewsRepository_Factory;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CategoriesViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.viewmodels.DownloadedToursViewModel;
import se.draverex.historylib.viewmodels.NewsViewModel;
import se.draverex.historylib.viewmodels.SelectedPlaceViewModel;
import se.draverex.historylib.viewmodels.TourListViewModel;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class DaggerHmsApplicationComponent implements HmsApplicationComponent {
  /**
   * Wrapped by DoubleCheck in initialize(), so get() returns the same instance after the first
   * call, even across threads.
   */
  private Provider<AudioPlayerRepository> audioPlayerRepositoryProvider;

  private Provider<CurrentPlaceRepository> currentPlaceRepositoryProvider;

  private Provider<NewsRepository> newsRepositoryProvider;

  /**
   * Private, so instances come only from builder() or create(). The providers must exist before
   * any view-model getter runs, which is why the constructor calls initialize().
   */
  private DaggerHmsApplicationComponent() {

    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(); the Builder takes no modules or arguments.
   */
  public static HmsApplicationComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // The factories are wrapped rather than called directly; calling them directly would give each
    // view model its own repository.
    this.audioPlayerRepositoryProvider = DoubleCheck.provider(AudioPlayerRepository_Factory.create());
    this.currentPlaceRepositoryProvider = DoubleCheck.provider(CurrentPlaceRepository_Factory.create());
    this.newsRepositoryProvider = DoubleCheck.provider(NewsRepository_Factory.create());
  }

  @Override
  public void inject(ReducedPlayerFragment playerFragment) {
    injectReducedPlayerFragment(playerFragment);
  }

  @Override
  public void inject(PlayerFragment playerFragment) {
    injectPlayerFragment(playerFragment);
  }

  @Override
  public void inject(PlayerInfoFragment playerFragment) {
    injectPlayerInfoFragment(playerFragment);
  }

  @Override
  public void inject(TourActivity tourActivity) {
    injectTourActivity(tourActivity);
  }

  @Override
  public void inject(BasicMap basicMap) {
    injectBasicMap(basicMap);
  }

  @Override
  public void inject(PlaceFragment placeFragment) {
    injectPlaceFragment(placeFragment);
  }

  @Override
  public void inject(QuizQuestionFragment quizQuestionFragment) {
    injectQuizQuestionFragment(quizQuestionFragment);
  }

  /**
   * QuizLevelSelectorFragment receives nothing, so this call leaves the fragment unchanged.
   */
  @Override
  public void inject(QuizLevelSelectorFragment quizLevelSelectorFragment) {
  }

  @Override
  public void inject(QuizStandingFragment quizStandingFragment) {
    injectQuizStandingFragment(quizStandingFragment);
  }

  @Override
  public void inject(DownloadedToursFragment downloadedToursFragment) {
    injectDownloadedToursFragment(downloadedToursFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  /**
   * HmsForegroundService receives nothing from this component either.
   */
  @Override
  public void inject(HmsForegroundService hmsForegroundService) {
  }

  /**
   * Each getter call builds a separate view model, so this fragment's three view models are
   * distinct objects. The selected-place and current-place view models still share one
   * CurrentPlaceRepository.
   */
  private ReducedPlayerFragment injectReducedPlayerFragment(ReducedPlayerFragment instance) {
    ReducedPlayerFragment_MembersInjector.injectAudioDataViewModel(instance, getAudioDataViewModel());
    ReducedPlayerFragment_MembersInjector.injectSelectedPlaceViewModel(instance, getSelectedPlaceViewModel());
    ReducedPlayerFragment_MembersInjector.injectCurrentPlaceViewModel(instance, getCurrentPlaceViewModel());
    return instance;
  }

  private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
    PlayerFragment_MembersInjector.injectAudioDataViewModel(instance, getAudioDataViewModel());
    PlayerFragment_MembersInjector.injectCurrentPlaceViewModel(instance, getCurrentPlaceViewModel());
    return instance;
  }

  private PlayerInfoFragment injectPlayerInfoFragment(PlayerInfoFragment instance) {
    PlayerInfoFragment_MembersInjector.injectAudioDataViewModel(instance, getAudioDataViewModel());
    PlayerInfoFragment_MembersInjector.injectCurrentPlaceViewModel(instance, getCurrentPlaceViewModel());
    return instance;
  }

  private TourActivity injectTourActivity(TourActivity instance) {
    TourActivity_MembersInjector.injectCurrentPlaceViewModel(instance, getCurrentPlaceViewModel());
    TourActivity_MembersInjector.injectSelectedPlaceViewModel(instance, getSelectedPlaceViewModel());
    TourActivity_MembersInjector.injectAudioDataViewModel(instance, getAudioDataViewModel());
    return instance;
  }

  private BasicMap injectBasicMap(BasicMap instance) {
    BasicMap_MembersInjector.injectCurrentPlaceViewModel(instance, getCurrentPlaceViewModel());
    BasicMap_MembersInjector.injectAudioDataViewModel(instance, getAudioDataViewModel());
    return instance;
  }

  private PlaceFragment injectPlaceFragment(PlaceFragment instance) {
    PlaceFragment_MembersInjector.injectAudioDataViewModel(instance, getAudioDataViewModel());
    return instance;
  }

  private QuizQuestionFragment injectQuizQuestionFragment(QuizQuestionFragment instance) {
    QuizQuestionFragment_MembersInjector.injectCurrentPlaceViewModel(instance, getCurrentPlaceViewModel());
    return instance;
  }

  private QuizStandingFragment injectQuizStandingFragment(QuizStandingFragment instance) {
    QuizStandingFragment_MembersInjector.injectCurrentPlaceViewModel(instance, getCurrentPlaceViewModel());
    return instance;
  }

  private DownloadedToursFragment injectDownloadedToursFragment(DownloadedToursFragment instance) {
    // These view models take no repository and are built directly, so they share nothing between
    // injected instances.
    DownloadedToursFragment_MembersInjector.injectDownloadedToursViewModel(instance, new DownloadedToursViewModel());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectCategoriesViewModel(instance, new CategoriesViewModel());
    HomeFragment_MembersInjector.injectTourListViewModel(instance, new TourListViewModel());
    // NewsViewModel is the only one of the three that uses the shared news repository.
    HomeFragment_MembersInjector.injectNewsViewModel(instance, getNewsViewModel());
    return instance;
  }

  /**
   * Injecting a TourActivity and then a BasicMap yields two AudioDataViewModel objects backed by
   * the same AudioPlayerRepository.
   */
  private AudioDataViewModel getAudioDataViewModel() {
    return new AudioDataViewModel(audioPlayerRepositoryProvider.get());
  }

  private CurrentPlaceViewModel getCurrentPlaceViewModel() {
    return new CurrentPlaceViewModel(currentPlaceRepositoryProvider.get());
  }

  private SelectedPlaceViewModel getSelectedPlaceViewModel() {
    // Built on the same repository as getCurrentPlaceViewModel, so the selected place and the
    // current place read one shared source.
    return new SelectedPlaceViewModel(currentPlaceRepositoryProvider.get());
  }

  private NewsViewModel getNewsViewModel() {
    return new NewsViewModel(newsRepositoryProvider.get());
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * Each build() makes a new component with its own set of repository singletons, and separate
     * components share none of them.
     */
    public HmsApplicationComponent build() {
      return new DaggerHmsApplicationComponent();
    }
  }
}
