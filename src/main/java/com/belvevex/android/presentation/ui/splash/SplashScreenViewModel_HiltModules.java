/*
 * Holds two Hilt modules for SplashScreenViewModel: one binds the view model into a string-keyed
 * ViewModel map, and the other adds the same class-name key to a string set.
 */
package com.belvevex.android.presentation.ui.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashScreenViewModel_HiltModules {
  private SplashScreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string KeyModule returns; change both together.
     */
    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.presentation.ui.splash.SplashScreenViewModel")
    public abstract ViewModel binds(SplashScreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belvevex.android.presentation.ui.splash.SplashScreenViewModel";
    }
  }
}
