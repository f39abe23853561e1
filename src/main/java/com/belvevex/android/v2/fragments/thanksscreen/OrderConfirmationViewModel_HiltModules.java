/*
 * Registers OrderConfirmationViewModel with Dagger multibindings keyed by its fully qualified
 * class name. KeyModule adds that name to a set of strings, and BindsModule binds the view model
 * into a string-keyed ViewModel map. Both literals must match, so moving or renaming the class
 * means updating both.
 */
package com.belvevex.android.v2.fragments.thanksscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderConfirmationViewModel_HiltModules {
  private OrderConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationViewModel")
    public abstract ViewModel binds(OrderConfirmationViewModel vm);
  }
}
