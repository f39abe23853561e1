/*
 * Registers StoresMapViewModel with Dagger under its fully qualified class name: BindsModule adds
 * it to a multibound map of ViewModel, and KeyModule adds the same name to a multibound set of
 * strings.
 */
package com.belvevex.android.v3.shopper.viewmodels.storesMap;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoresMapViewModel_HiltModules {
  private StoresMapViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "com.belvevex.android.v3.shopper.viewmodels.storesMap.StoresMapViewModel"
    )
    public abstract ViewModel binds(StoresMapViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey on binds exactly, or the set would name a key that has no
      // map entry.
      return "com.belvevex.android.v3.shopper.viewmodels.storesMap.StoresMapViewModel";
    }
  }
}
