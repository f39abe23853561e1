/*
 * Registers SocialSignUpViewModel with Hilt's ViewModel multibindings. BindsModule places the
 * injected instance in a map keyed by the class's full name, and KeyModule adds the same name to a
 * string set.
 */
package com.belvevex.android.presentation.ui.auth.socialsignup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SocialSignUpViewModel_HiltModules {
  private SocialSignUpViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.presentation.ui.auth.socialsignup.SocialSignUpViewModel")
    public abstract ViewModel binds(SocialSignUpViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belvevex.android.presentation.ui.auth.socialsignup.SocialSignUpViewModel";
    }
  }
}
