/*
 * Two Hilt modules register GlobalViewModel: BindsModule puts it into a map of ViewModel bindings
 * keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package com.belvevex.android.v2.mvvm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalViewModel_HiltModules {
  private GlobalViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.v2.mvvm.GlobalViewModel")
    public abstract ViewModel binds(GlobalViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on BindsModule.binds so the set entry and the map key name
      // the same view model.
      return "com.belvevex.android.v2.mvvm.GlobalViewModel";
    }
  }
}
