/*
 * Registers PushAndEmailExistingUserViewModel with Hilt through two Dagger modules keyed by the
 * view model's fully qualified class name. BindsModule puts the view model into a map of ViewModel
 * entries under that string. KeyModule adds the same string to a set of keys.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PushAndEmailExistingUserViewModel_HiltModules {
  private PushAndEmailExistingUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key must equal the one returned by KeyModule.provide(). If the two drift apart,
     * the map entry and the set entry no longer name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser.PushAndEmailExistingUserViewModel")
    public abstract ViewModel binds(PushAndEmailExistingUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one element to the String set. Returning the literal directly means the value
     * never varies between calls.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser.PushAndEmailExistingUserViewModel";
    }
  }
}
