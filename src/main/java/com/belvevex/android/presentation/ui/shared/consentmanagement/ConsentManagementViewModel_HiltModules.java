/*
 * Registers ConsentManagementViewModel with Hilt through two Dagger modules that share one key,
 * the view model's fully qualified class name. BindsModule maps that string to the view model as a
 * ViewModel. KeyModule contributes the same string to a set.
 */
package com.belvevex.android.presentation.ui.shared.consentmanagement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConsentManagementViewModel_HiltModules {
  private ConsentManagementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the literal in KeyModule.provide(). Both entries refer to the
     * view model only through this string.
     */
    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementViewModel")
    public abstract ViewModel binds(ConsentManagementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementViewModel";
    }
  }
}
