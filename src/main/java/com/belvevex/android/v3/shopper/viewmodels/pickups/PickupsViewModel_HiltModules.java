/*
 * Registers PickupsViewModel with Hilt through two Dagger modules: KeyModule adds its fully
 * qualified class name to a set of strings, and BindsModule maps that same string key to the view
 * model as a ViewModel.
 */
package com.belvevex.android.v3.shopper.viewmodels.pickups;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PickupsViewModel_HiltModules {
  private PickupsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belvevex.android.v3.shopper.viewmodels.pickups.PickupsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal the string KeyModule provides, or the key set and the map no longer
     * match.
     */
    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.v3.shopper.viewmodels.pickups.PickupsViewModel")
    public abstract ViewModel binds(PickupsViewModel vm);
  }
}
