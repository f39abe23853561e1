/*
 * Fills the two injected fields of a SettingsFragment. injectMembers reads one value from each
 * provider and assigns it through the static helpers. Those helpers write the fragment's fields
 * directly, so the fields must be visible from this package. Either helper can also be called
 * alone to set just one field.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui;

import com.belvevex.android.data.repository.interfaces.FeatureProviderRepository;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<FeatureProviderRepository> featureStatusProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  public SettingsFragment_MembersInjector(
      Provider<FeatureProviderRepository> featureStatusProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    this.featureStatusProvider = featureStatusProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<FeatureProviderRepository> featureStatusProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    return new SettingsFragment_MembersInjector(featureStatusProvider, errorReportingServiceProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The feature-status field is set before the error-reporting field, and each provider is
    // queried once per injectMembers call.
    injectFeatureStatusProvider(instance, featureStatusProvider.get());
    injectErrorReportingService(instance, errorReportingServiceProvider.get());
  }

  public static void injectFeatureStatusProvider(SettingsFragment instance,
      FeatureProviderRepository featureStatusProvider) {
    // Overwrites whatever the field held before, so repeated injection replaces the earlier value.
    instance.featureStatusProvider = featureStatusProvider;
  }

  public static void injectErrorReportingService(SettingsFragment instance,
      ErrorReportingService errorReportingService) {
    instance.errorReportingService = errorReportingService;
  }
}
