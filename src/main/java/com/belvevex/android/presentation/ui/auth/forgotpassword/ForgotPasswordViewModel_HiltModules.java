/*
 * Registers ForgotPasswordViewModel with Hilt's ViewModel multibindings. BindsModule puts the
 * injected instance into a map of ViewModel keyed by the class's full name, and KeyModule adds
 * that same name to a set of strings.
 */
package com.belvevex.android.presentation.ui.auth.forgotpassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.presentation.ui.auth.forgotpassword.ForgotPasswordViewModel")
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belvevex.android.presentation.ui.auth.forgotpassword.ForgotPasswordViewModel";
    }
  }
}
