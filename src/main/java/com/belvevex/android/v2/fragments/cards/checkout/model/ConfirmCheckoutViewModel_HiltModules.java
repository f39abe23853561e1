/*
 * Registers ConfirmCheckoutViewModel for Hilt's view-model lookup. BindsModule puts the view model
 * into a ViewModel map keyed by its fully qualified class name. KeyModule adds that same name to a
 * string set.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmCheckoutViewModel_HiltModules {
  private ConfirmCheckoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModel")
    public abstract ViewModel binds(ConfirmCheckoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the StringKey on binds exactly, or the set entry and the map entry
      // will not line up.
      return "com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModel";
    }
  }
}
