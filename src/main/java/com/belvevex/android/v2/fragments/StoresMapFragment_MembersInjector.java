/*
 * Dagger members injector for StoresMapFragment: it keeps one provider for each of ten
 * dependencies, and injectMembers pulls a value from every provider and assigns it straight into
 * the matching fragment field. The static inject methods perform those single assignments and can
 * be called on their own with a value already built, for instance to set one dependency without
 * touching the rest. Because the fields are written directly, they must stay non-private and in
 * this package for this class to compile.
 */
package com.belvevex.android.v2.fragments;

import com.belvevex.android.data.repository.interfaces.CheckoutRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.utils.AppVersionHelper;
import com.belvevex.android.utils.DailyEvent;
import com.belvevex.android.utils.resources.ResourceProvider;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;
import com.belvevex.android.v2.fragments.menu.settings.model.repository.SettingsRepository;
import com.belvevex.android.v2.rest.models.FoodBaseData;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Provider;

public final class StoresMapFragment_MembersInjector implements MembersInjector<StoresMapFragment> {
  /**
   * Despite lacking the Provider suffix in its name, this is a provider; get yields the
   * FeatureStatusProvider itself.
   */
  private final Provider<FeatureStatusProvider> featureStatusProvider;

  /**
   * Supplies a map from string keys to lists of food data; whether fragments share one map depends
   * on how that binding is scoped.
   */
  private final Provider<Map<String, ArrayList<FoodBaseData>>> cachedStoresItemMapProvider;

  private final Provider<AppVersionHelper> appVersionHelperProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  private final Provider<DailyEvent> dailyEventProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<CheckoutRepository> checkoutRepositoryProvider;

  /**
   * Named after the type it supplies rather than with a Provider suffix, like
   * featureStatusProvider.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  /**
   * Only stores the providers; no get is called here, so building this injector resolves no
   * dependency until injectMembers runs.
   */
  public StoresMapFragment_MembersInjector(Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<Map<String, ArrayList<FoodBaseData>>> cachedStoresItemMapProvider,
      Provider<AppVersionHelper> appVersionHelperProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<DailyEvent> dailyEventProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.featureStatusProvider = featureStatusProvider;
    this.cachedStoresItemMapProvider = cachedStoresItemMapProvider;
    this.appVersionHelperProvider = appVersionHelperProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
    this.dailyEventProvider = dailyEventProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  public static MembersInjector<StoresMapFragment> create(
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<Map<String, ArrayList<FoodBaseData>>> cachedStoresItemMapProvider,
      Provider<AppVersionHelper> appVersionHelperProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<DailyEvent> dailyEventProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CheckoutRepository> checkoutRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    // A plain factory forwarding all ten providers to the constructor in the same order.
    return new StoresMapFragment_MembersInjector(featureStatusProvider, cachedStoresItemMapProvider, appVersionHelperProvider, cardsDataRepositoryProvider, dailyEventProvider, userEngagementServiceProvider, settingsRepositoryProvider, checkoutRepositoryProvider, resourceProvider, userPreferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(StoresMapFragment instance) {
    // Each call queries every provider once, in this order, so injecting the same fragment twice
    // fetches values again and overwrites the earlier ones; a provider that throws leaves the
    // fields after it unassigned.
    injectFeatureStatusProvider(instance, featureStatusProvider.get());
    injectCachedStoresItemMap(instance, cachedStoresItemMapProvider.get());
    injectAppVersionHelper(instance, appVersionHelperProvider.get());
    injectCardsDataRepository(instance, cardsDataRepositoryProvider.get());
    injectDailyEvent(instance, dailyEventProvider.get());
    injectUserEngagementService(instance, userEngagementServiceProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectCheckoutRepository(instance, checkoutRepositoryProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
  }

  public static void injectFeatureStatusProvider(StoresMapFragment instance,
      FeatureStatusProvider featureStatusProvider) {
    // Like every static setter below, this is a bare field assignment with no null check: passing
    // null stores null, and a null instance throws NullPointerException.
    instance.featureStatusProvider = featureStatusProvider;
  }

  public static void injectCachedStoresItemMap(StoresMapFragment instance,
      Map<String, ArrayList<FoodBaseData>> cachedStoresItemMap) {
    // The map reference is stored as given, so the fragment and any other holder of that same map
    // see each other's changes.
    instance.cachedStoresItemMap = cachedStoresItemMap;
  }

  public static void injectAppVersionHelper(StoresMapFragment instance,
      AppVersionHelper appVersionHelper) {
    instance.appVersionHelper = appVersionHelper;
  }

  public static void injectCardsDataRepository(StoresMapFragment instance,
      PaymentCardsDataRepository cardsDataRepository) {
    instance.cardsDataRepository = cardsDataRepository;
  }

  public static void injectDailyEvent(StoresMapFragment instance, DailyEvent dailyEvent) {
    // Callable alone, for example to supply a different DailyEvent without running the full
    // injection.
    instance.dailyEvent = dailyEvent;
  }

  public static void injectUserEngagementService(StoresMapFragment instance,
      UserEngagementService userEngagementService) {
    instance.userEngagementService = userEngagementService;
  }

  public static void injectSettingsRepository(StoresMapFragment instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectCheckoutRepository(StoresMapFragment instance,
      CheckoutRepository checkoutRepository) {
    // Overwrites any repository the fragment already held; nothing here releases the previous one.
    instance.checkoutRepository = checkoutRepository;
  }

  public static void injectResourceProvider(StoresMapFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectUserPreferencesRepository(StoresMapFragment instance,
      UserPreferencesRepository userPreferencesRepository) {
    // Last assignment of injectMembers, so it is also the first one skipped when an earlier
    // provider throws.
    instance.userPreferencesRepository = userPreferencesRepository;
  }
}
