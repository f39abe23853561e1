/*
 * Registers PushAndEmailViewModel with Hilt's view model support. BindsModule puts the instance
 * into a String-keyed ViewModel map, and KeyModule adds the same fully qualified class name to a
 * String set.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PushAndEmailViewModel_HiltModules {
  private PushAndEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.presentation.ui.onboard.pushandemailpermission.PushAndEmailViewModel")
    public abstract ViewModel binds(PushAndEmailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, so renaming or moving the class requires
      // changing both strings.
      return "com.belvevex.android.presentation.ui.onboard.pushandemailpermission.PushAndEmailViewModel";
    }
  }
}
