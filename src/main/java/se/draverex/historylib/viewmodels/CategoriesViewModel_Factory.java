/*
 * Dagger Factory for CategoriesViewModel, which needs no dependencies; create() always hands out
 * the one shared factory, while get() and newInstance() build a new view model on every call.
 */
package se.draverex.historylib.viewmodels;

import dagger.internal.Factory;

public final class CategoriesViewModel_Factory implements Factory<CategoriesViewModel> {
  private static final CategoriesViewModel_Factory INSTANCE = new CategoriesViewModel_Factory();

  @Override
  public CategoriesViewModel get() {
    return newInstance();
  }

  public static CategoriesViewModel_Factory create() {
    return INSTANCE;
  }

  public static CategoriesViewModel newInstance() {
    return new CategoriesViewModel();
  }
}
