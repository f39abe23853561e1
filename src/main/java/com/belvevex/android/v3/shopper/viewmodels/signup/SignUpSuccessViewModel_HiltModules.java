/*
 * Registers SignUpSuccessViewModel with Hilt through two Dagger modules: BindsModule puts the view
 * model into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package com.belvevex.android.v3.shopper.viewmodels.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignUpSuccessViewModel_HiltModules {
  private SignUpSuccessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.v3.shopper.viewmodels.signup.SignUpSuccessViewModel")
    public abstract ViewModel binds(SignUpSuccessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey on BindsModule.binds character for character, so the set entry and
      // the map entry name the same view model.
      return "com.belvevex.android.v3.shopper.viewmodels.signup.SignUpSuccessViewModel";
    }
  }
}
