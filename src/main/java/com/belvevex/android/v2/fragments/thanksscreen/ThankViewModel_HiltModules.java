/*
 * Registers ThankViewModel with Dagger multibindings. BindsModule puts it into a String-keyed map
 * of ViewModel, and KeyModule adds a string to a set. Both use the class's fully qualified name.
 */
package com.belvevex.android.v2.fragments.thanksscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ThankViewModel_HiltModules {
  private ThankViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.v2.fragments.thanksscreen.ThankViewModel")
    public abstract ViewModel binds(ThankViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the @StringKey in BindsModule so that the set entry and the map entry
      // match.
      return "com.belvevex.android.v2.fragments.thanksscreen.ThankViewModel";
    }
  }
}
