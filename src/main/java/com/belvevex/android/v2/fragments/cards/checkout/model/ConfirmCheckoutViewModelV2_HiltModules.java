/*
 * Registers ConfirmCheckoutViewModelV2 with Dagger multibindings. BindsModule puts the view model
 * into a String-keyed map of ViewModel, and KeyModule adds a string to a set. Both use the class's
 * fully qualified name.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmCheckoutViewModelV2_HiltModules {
  /**
   * The constructor is private because the outer class only groups the two nested modules.
   */
  private ConfirmCheckoutViewModelV2_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModelV2")
    public abstract ViewModel binds(ConfirmCheckoutViewModelV2 vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the @StringKey in BindsModule so that the set entry and the map entry name
      // the same view model.
      return "com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModelV2";
    }
  }
}
