/*
 * Registers PaymentCardsViewModel for Hilt's view-model lookup. BindsModule maps its fully
 * qualified class name to the view model, and KeyModule contributes the same name to a string set.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentCardsViewModel_HiltModules {
  private PaymentCardsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsViewModel")
    public abstract ViewModel binds(PaymentCardsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds character for character, or the set entry and the map
      // entry will not correspond.
      return "com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsViewModel";
    }
  }
}
