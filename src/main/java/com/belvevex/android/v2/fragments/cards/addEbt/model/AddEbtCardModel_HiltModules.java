/*
 * Registers AddEbtCardModel with Hilt's ViewModel support through two modules. BindsModule puts
 * the model into a String-keyed map of ViewModel, and KeyModule adds the same class-name string to
 * a set of keys.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddEbtCardModel_HiltModules {
  private AddEbtCardModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string KeyModule contributes are the same fully qualified class name;
     * changing one without the other separates the set entry from the map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.v2.fragments.cards.addEbt.model.AddEbtCardModel")
    public abstract ViewModel binds(AddEbtCardModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.belvevex.android.v2.fragments.cards.addEbt.model.AddEbtCardModel";
    }
  }
}
