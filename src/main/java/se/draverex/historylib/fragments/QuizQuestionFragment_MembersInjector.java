/*
 * Sets QuizQuestionFragment's currentPlaceViewModel from a Provider. injectMembers asks the
 * provider for a value on each call and passes it to the static injectCurrentPlaceViewModel, which
 * writes the field directly. create is a factory for the same constructor.
 */
package se.draverex.historylib.fragments;

import javax.inject.Provider;

import dagger.MembersInjector;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuizQuestionFragment_MembersInjector implements MembersInjector<QuizQuestionFragment> {
  private final Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider;

  public QuizQuestionFragment_MembersInjector(
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    this.currentPlaceViewModelProvider = currentPlaceViewModelProvider;
  }

  public static MembersInjector<QuizQuestionFragment> create(
      Provider<CurrentPlaceViewModel> currentPlaceViewModelProvider) {
    return new QuizQuestionFragment_MembersInjector(currentPlaceViewModelProvider);
  }

  @Override
  public void injectMembers(QuizQuestionFragment instance) {
    // One provider.get() call for each injection.
    injectCurrentPlaceViewModel(instance, currentPlaceViewModelProvider.get());
  }

  public static void injectCurrentPlaceViewModel(QuizQuestionFragment instance,
      CurrentPlaceViewModel currentPlaceViewModel) {
    // A direct field write, so the field must stay accessible from this package.
    instance.currentPlaceViewModel = currentPlaceViewModel;
  }
}
