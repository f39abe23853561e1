/*
 * Supplies a map from String keys to lists of FoodBaseData to Dagger by calling
 * StoresDataModule.provideStoresItemCachedMap, which takes no inputs. The factory keeps no map of
 * its own and asks the module on each get(), so whether callers share one map depends on how that
 * module method creates it.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.rest.models.FoodBaseData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Map;

public final class StoresDataModule_ProvideStoresItemCachedMapFactory implements Factory<Map<String, ArrayList<FoodBaseData>>> {
  private final StoresDataModule module;

  public StoresDataModule_ProvideStoresItemCachedMapFactory(StoresDataModule module) {
    this.module = module;
  }

  @Override
  public Map<String, ArrayList<FoodBaseData>> get() {
    return provideStoresItemCachedMap(module);
  }

  public static StoresDataModule_ProvideStoresItemCachedMapFactory create(StoresDataModule module) {
    return new StoresDataModule_ProvideStoresItemCachedMapFactory(module);
  }

  public static Map<String, ArrayList<FoodBaseData>> provideStoresItemCachedMap(
      StoresDataModule instance) {
    // Only a null map is rejected here, with a NullPointerException; an empty map passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideStoresItemCachedMap());
  }
}
