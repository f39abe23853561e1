/*
 * Fills the two injectable fields of a GuestStoresMapFragment from providers held since
 * construction. The static create method builds the injector. injectMembers pulls one value from
 * each provider and hands it to the matching static setter, which writes the field directly. The
 * setters can also be called alone to set a single field.
 */
package com.belvevex.android.presentation.ui.guest;

import com.belvevex.android.v2.rest.models.FoodBaseData;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Provider;

public final class GuestStoresMapFragment_MembersInjector implements MembersInjector<GuestStoresMapFragment> {
  private final Provider<FeatureStatusProvider> featureStatusProvider;

  /**
   * Supplies the map from String keys to lists of FoodBaseData that the fragment receives as
   * cachedStoresItemMap.
   */
  private final Provider<Map<String, ArrayList<FoodBaseData>>> cachedStoresItemMapProvider;

  public GuestStoresMapFragment_MembersInjector(
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<Map<String, ArrayList<FoodBaseData>>> cachedStoresItemMapProvider) {
    this.featureStatusProvider = featureStatusProvider;
    this.cachedStoresItemMapProvider = cachedStoresItemMapProvider;
  }

  public static MembersInjector<GuestStoresMapFragment> create(
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<Map<String, ArrayList<FoodBaseData>>> cachedStoresItemMapProvider) {
    return new GuestStoresMapFragment_MembersInjector(featureStatusProvider, cachedStoresItemMapProvider);
  }

  @Override
  public void injectMembers(GuestStoresMapFragment instance) {
    // Providers are read here, at each injection, not when the injector is built, so every call
    // asks them afresh.
    injectFeatureStatusProvider(instance, featureStatusProvider.get());
    injectCachedStoresItemMap(instance, cachedStoresItemMapProvider.get());
  }

  public static void injectFeatureStatusProvider(GuestStoresMapFragment instance,
      FeatureStatusProvider featureStatusProvider) {
    instance.featureStatusProvider = featureStatusProvider;
  }

  public static void injectCachedStoresItemMap(GuestStoresMapFragment instance,
      Map<String, ArrayList<FoodBaseData>> cachedStoresItemMap) {
    instance.cachedStoresItemMap = cachedStoresItemMap;
  }
}
