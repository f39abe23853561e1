/*
 * Registers StoresMapViewModel with Dagger multibindings under its fully qualified class name.
 * KeyModule adds that name to a set of strings, and BindsModule puts the view model into a
 * string-keyed map of ViewModel under the same name, so the two literals must stay identical.
 */
package com.belvevex.android.v2.fragments.storesMap;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoresMapViewModel_HiltModules {
  private StoresMapViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belvevex.android.v2.fragments.storesMap.StoresMapViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.v2.fragments.storesMap.StoresMapViewModel")
    public abstract ViewModel binds(StoresMapViewModel vm);
  }
}
