/*
 * Supplies a GuestStoresMapFragment with a FeatureStatusProvider and a map from string keys to
 * FoodBaseData lists, taken from two Dagger providers. create wraps the providers. injectMembers
 * reads one value from each provider and passes it to a static setter, which assigns the
 * fragment's field directly.
 */
package com.belvevex.android.presentation.ui.guest;

import com.belvevex.android.v2.rest.models.FoodBaseData;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GuestStoresMapFragment2_MembersInjector implements MembersInjector<GuestStoresMapFragment> {
  // Queried anew on every injectMembers call; whether that yields one shared object or a fresh one
  // depends on how the provider is bound.
  private final Provider<FeatureStatusProvider> featureStatusProvider;

  private final Provider<Map<String, ArrayList<FoodBaseData>>> cachedStoresItemMapProvider;

  public GuestStoresMapFragment2_MembersInjector(
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<Map<String, ArrayList<FoodBaseData>>> cachedStoresItemMapProvider) {
    this.featureStatusProvider = featureStatusProvider;
    this.cachedStoresItemMapProvider = cachedStoresItemMapProvider;
  }

  public static MembersInjector<GuestStoresMapFragment> create(
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<Map<String, ArrayList<FoodBaseData>>> cachedStoresItemMapProvider) {
    return new GuestStoresMapFragment2_MembersInjector(featureStatusProvider, cachedStoresItemMapProvider);
  }

  @Override
  public void injectMembers(GuestStoresMapFragment instance) {
    // The feature provider is assigned before the cached map, and each get happens at injection
    // time, not when the injector is built.
    injectFeatureStatusProvider(instance, featureStatusProvider.get());
    injectCachedStoresItemMap(instance, cachedStoresItemMapProvider.get());
  }

  // Assigns the field directly, so the fragment's field cannot be private; being static, it lets a
  // value be set without any Provider.
  public static void injectFeatureStatusProvider(GuestStoresMapFragment instance,
      FeatureStatusProvider featureStatusProvider) {
    instance.featureStatusProvider = featureStatusProvider;
  }

  public static void injectCachedStoresItemMap(GuestStoresMapFragment instance,
      Map<String, ArrayList<FoodBaseData>> cachedStoresItemMap) {
    instance.cachedStoresItemMap = cachedStoresItemMap;
  }
}
