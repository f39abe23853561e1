/*
 * Fills the error-reporting and feature-status fields of a ConsentManagementFragment. The injector
 * stores two providers. injectMembers reads each one once per call and passes the result to a
 * public static setter that writes the field directly. The setters can also be called separately
 * to set one field.
 */
package com.belvevex.android.presentation.ui.onboard.consentmanagement;

import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentManagementFragment_MembersInjector implements MembersInjector<ConsentManagementFragment> {
  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public ConsentManagementFragment_MembersInjector(
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider) {
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.commonFeatureStatusProvider = commonFeatureStatusProvider;
  }

  public static MembersInjector<ConsentManagementFragment> create(
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider) {
    return new ConsentManagementFragment_MembersInjector(errorReportingServiceProvider, commonFeatureStatusProvider);
  }

  @Override
  public void injectMembers(ConsentManagementFragment instance) {
    // Error reporting is assigned before feature status, so if the second provider throws, the
    // first field is already set.
    injectErrorReportingService(instance, errorReportingServiceProvider.get());
    injectCommonFeatureStatusProvider(instance, commonFeatureStatusProvider.get());
  }

  public static void injectErrorReportingService(ConsentManagementFragment instance,
      ErrorReportingService errorReportingService) {
    instance.errorReportingService = errorReportingService;
  }

  /**
   * Assigns the given value as it is, replacing any earlier one, even with null.
   */
  public static void injectCommonFeatureStatusProvider(ConsentManagementFragment instance,
      CommonFeatureStatusProvider commonFeatureStatusProvider) {
    instance.commonFeatureStatusProvider = commonFeatureStatusProvider;
  }
}
