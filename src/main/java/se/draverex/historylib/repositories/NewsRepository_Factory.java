/*
 * Dagger factory with a single shared instance whose get() returns a new NewsRepository, and thus
 * a new ServicesApi, on each call.
 */
package se.draverex.historylib.repositories;

import dagger.internal.Factory;

public final class NewsRepository_Factory implements Factory<NewsRepository> {
  private static final NewsRepository_Factory INSTANCE = new NewsRepository_Factory();

  public static NewsRepository_Factory create() {
    return INSTANCE;
  }

  public static NewsRepository newInstance() {
    return new NewsRepository();
  }

  @Override
  public NewsRepository get() {
    return newInstance();
  }
}
