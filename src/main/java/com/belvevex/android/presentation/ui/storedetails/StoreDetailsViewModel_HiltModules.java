/*
 * Hilt modules for StoreDetailsViewModel: BindsModule puts the view model into a string-keyed
 * ViewModel map, and KeyModule adds the same key to a string set.
 */
package com.belvevex.android.presentation.ui.storedetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoreDetailsViewModel_HiltModules {
  private StoreDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.presentation.ui.storedetails.StoreDetailsViewModel")
    public abstract ViewModel binds(StoreDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // provide is static, so the private constructor is never needed to supply the key.
      return "com.belvevex.android.presentation.ui.storedetails.StoreDetailsViewModel";
    }
  }
}
