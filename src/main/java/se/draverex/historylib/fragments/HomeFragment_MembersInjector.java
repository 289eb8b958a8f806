/*
 * Injects HomeFragment's members: it holds one provider per view model, and injectMembers pulls an
 * instance from each provider and assigns the matching public field on the fragment. Each static
 * inject method sets a single field and can be called on its own.
 */
package se.draverex.historylib.fragments;

import se.draverex.historylib.viewmodels.CategoriesViewModel;
import se.draverex.historylib.viewmodels.NewsViewModel;
import se.draverex.historylib.viewmodels.TourListViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<CategoriesViewModel> categoriesViewModelProvider;

  private final Provider<TourListViewModel> tourListViewModelProvider;

  private final Provider<NewsViewModel> newsViewModelProvider;

  /**
   * The providers are only stored here; no view model is requested until injectMembers runs.
   */
  public HomeFragment_MembersInjector(
      Provider<CategoriesViewModel> categoriesViewModelProvider,
      Provider<TourListViewModel> tourListViewModelProvider,
      Provider<NewsViewModel> newsViewModelProvider) {
    this.categoriesViewModelProvider = categoriesViewModelProvider;
    this.tourListViewModelProvider = tourListViewModelProvider;
    this.newsViewModelProvider = newsViewModelProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<CategoriesViewModel> categoriesViewModelProvider,
      Provider<TourListViewModel> tourListViewModelProvider,
      Provider<NewsViewModel> newsViewModelProvider) {
    return new HomeFragment_MembersInjector(
        categoriesViewModelProvider, tourListViewModelProvider, newsViewModelProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Fields are set in the order categories, popular tours, then news, with each provider queried
    // once per injection. HomeFragment.onAttach reads the first two fields right after this
    // returns.
    injectCategoriesViewModel(instance, categoriesViewModelProvider.get());
    injectTourListViewModel(instance, tourListViewModelProvider.get());
    injectNewsViewModel(instance, newsViewModelProvider.get());
  }

  public static void injectCategoriesViewModel(
      HomeFragment instance, CategoriesViewModel categoriesViewModel) {
    instance.categoriesViewModel = categoriesViewModel;
  }

  public static void injectTourListViewModel(
      HomeFragment instance, TourListViewModel tourListViewModel) {
    instance.tourListViewModel = tourListViewModel;
  }

  public static void injectNewsViewModel(HomeFragment instance, NewsViewModel newsViewModel) {
    instance.newsViewModel = newsViewModel;
  }
}
