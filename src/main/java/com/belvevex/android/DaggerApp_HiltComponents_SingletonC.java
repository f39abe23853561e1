/*
 * Builds and holds the application-wide object graph and hands out child components for retained
 * activity state, activities, view models, fragments, views and services. Builder collects up to
 * twelve module objects, of which only ApplicationContextModule is required, and the constructor
 * stores them and calls initialize. initialize wires each application-level binding as a
 * SwitchingProvider whose integer id selects one construction branch in its get(). Most providers
 * are wrapped in DoubleCheck, so the first get() builds the object and later calls return that
 * same instance. Child components keep a reference to this object and read its provider fields
 * whenever they build view models or inject activities and fragments, so all of them share the
 * same application-wide instances.
 */
package com.belvevex.android;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.authentication.storage.SharedPreferencesStorage;
import com.auth0.android.request.DefaultClient;
import com.belvevex.android.data.api.FFApiClientV1;
import com.belvevex.android.data.api.FFApiClientV2;
import com.belvevex.android.data.repository.AppUserOnboardingRepositoryImpl;
import com.belvevex.android.data.repository.CheckoutRepositoryImpl;
import com.belvevex.android.data.repository.FeatureProvideRepositoryImpl;
import com.belvevex.android.data.repository.UserEngagementRepositoryImpl;
import com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository;
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.CheckoutRepository;
import com.belvevex.android.data.repository.interfaces.EmailAuthRepository;
import com.belvevex.android.data.repository.interfaces.FeatureProviderRepository;
import com.belvevex.android.data.repository.interfaces.OrdersRepository;
import com.belvevex.android.data.repository.interfaces.PushAndEmailExistingUserRepository;
import com.belvevex.android.data.repository.interfaces.PushAndEmailRepository;
import com.belvevex.android.data.repository.interfaces.SocialAuthRepository;
import com.belvevex.android.data.repository.interfaces.SocialSignUpRepository;
import com.belvevex.android.data.repository.interfaces.StoreRepository;
import com.belvevex.android.data.repository.interfaces.UserEngagementRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.data.repository.interfaces.UserRepository;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.di.hilt.ApplicationModule;
import com.belvevex.android.di.hilt.ApplicationModule_ProvideAppVersionHelperFactory;
import com.belvevex.android.di.hilt.ApplicationModule_ProvideConsentHelperFactory;
import com.belvevex.android.di.hilt.ApplicationModule_ProvideLoggerFactory;
import com.belvevex.android.di.hilt.ApplicationModule_ProvidePermissionManagerFactory;
import com.belvevex.android.di.hilt.AuthExecutionModule;
import com.belvevex.android.di.hilt.AuthExecutionModule_ProvideAuth0AccountFactory;
import com.belvevex.android.di.hilt.AuthExecutionModule_ProvideAuth0ApiClientFactory;
import com.belvevex.android.di.hilt.AuthExecutionModule_ProvideAuth0ClientFactory;
import com.belvevex.android.di.hilt.AuthExecutionModule_ProvideAuth0TokenProviderFactory;
import com.belvevex.android.di.hilt.AuthExecutionModule_ProvideSecureCredManagerFactory;
import com.belvevex.android.di.hilt.AuthExecutionModule_ProvideSharedPrefStorageFactory;
import com.belvevex.android.di.hilt.DispatcherModule;
import com.belvevex.android.di.hilt.DispatcherModule_ProvidesIoDispatcherFactory;
import com.belvevex.android.di.hilt.DispatcherModule_ProvidesMainDispatcherFactory;
import com.belvevex.android.di.hilt.NetworkModule;
import com.belvevex.android.di.hilt.NetworkModule_ProvideAccountIdDeserializerFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvideApiV1ServiceFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvideApiV2ServiceFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvideAuthHeaderProviderFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvideForageClientFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvideGsonFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvideHttpLoginInterceptorFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvideInterceptorFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvideLocaleHeaderProviderFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvideUserAgentHeaderProviderFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvidesForageRetrofitFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvidesOkHttpClientFactory;
import com.belvevex.android.di.hilt.NetworkModule_ProvidesRetrofitV1Factory;
import com.belvevex.android.di.hilt.NetworkModule_ProvidesRetrofitV2Factory;
import com.belvevex.android.di.hilt.StoresDataModule;
import com.belvevex.android.di.hilt.StoresDataModule_ProvideStoresItemCachedMapFactory;
import com.belvevex.android.di.modules.AppModule;
import com.belvevex.android.di.modules.AppModule_GetContext$app_productionReleaseFactory;
import com.belvevex.android.di.modules.AppModule_GetFFMParticle$app_productionReleaseFactory;
import com.belvevex.android.di.modules.AppModule_ProvideAdvertisingIdProvider$app_productionReleaseFactory;
import com.belvevex.android.di.modules.AppModule_ProvideConsentSharedPreferences$app_productionReleaseFactory;
import com.belvevex.android.di.modules.AppModule_ProvideCoroutineDispatcherFactory;
import com.belvevex.android.di.modules.PaymentModule;
import com.belvevex.android.di.modules.PaymentModule_ProvidePaymentServiceFactory;
import com.belvevex.android.di.modules.RepositoryModule;
import com.belvevex.android.di.modules.RepositoryModule_ProvideEmailAuthRepository$app_productionReleaseFactory;
import com.belvevex.android.di.modules.RepositoryModule_ProvidePushAndEmailExistingUserRepository$app_productionReleaseFactory;
import com.belvevex.android.di.modules.RepositoryModule_ProvidePushAndEmailRepository$app_productionReleaseFactory;
import com.belvevex.android.di.modules.RepositoryModule_ProvideSocialAuthRepository$app_productionReleaseFactory;
import com.belvevex.android.di.modules.RepositoryModule_ProvideSocialSignUpDetailsRepository$app_productionReleaseFactory;
import com.belvevex.android.di.modules.RepositoryModule_ProvidesOrdersRepository$app_productionReleaseFactory;
import com.belvevex.android.di.modules.RepositoryModule_ProvidesStoreRepository$app_productionReleaseFactory;
import com.belvevex.android.di.modules.RepositoryModule_ProvidesUserPreferencesRepository$app_productionReleaseFactory;
import com.belvevex.android.di.modules.RepositoryModule_ProvidesUserRepository$app_productionReleaseFactory;
import com.belvevex.android.di.modules.ServicesModule;
import com.belvevex.android.di.modules.ServicesModule_ProvidersErrorReportingService$app_productionReleaseFactory;
import com.belvevex.android.di.modules.ServicesModule_ProvidesUserEngagementService$app_productionReleaseFactory;
import com.belvevex.android.di.modules.StorageModule;
import com.belvevex.android.di.modules.StorageModule_ProvideCartManagerFactory;
import com.belvevex.android.di.modules.StorageModule_ProvideUserStorageFactory;
import com.belvevex.android.di.modules.UtilsModule;
import com.belvevex.android.di.modules.UtilsModule_ProvideDailyEvent$app_productionReleaseFactory;
import com.belvevex.android.di.modules.UtilsModule_ProvideValidationHelper$app_productionReleaseFactory;
import com.belvevex.android.mParticle.FFMParticle;
import com.belvevex.android.presentation.ui.auth.AuthActivity;
import com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodFragment;
import com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodViewModel;
import com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.presentation.ui.auth.emailauth.EmailAuthFragment;
import com.belvevex.android.presentation.ui.auth.emailauth.EmailAuthViewModel;
import com.belvevex.android.presentation.ui.auth.emailauth.EmailAuthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.presentation.ui.auth.forgotpassword.ForgotPasswordFragment;
import com.belvevex.android.presentation.ui.auth.forgotpassword.ForgotPasswordViewModel;
import com.belvevex.android.presentation.ui.auth.forgotpassword.ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.presentation.ui.auth.signup.SignUpFragment;
import com.belvevex.android.presentation.ui.auth.signup.SignUpViewModel;
import com.belvevex.android.presentation.ui.auth.signup.SignUpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.presentation.ui.auth.socialsignup.SocialSignUpDetailsFragment;
import com.belvevex.android.presentation.ui.auth.socialsignup.SocialSignUpViewModel;
import com.belvevex.android.presentation.ui.auth.socialsignup.SocialSignUpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.presentation.ui.guest.GuestActivity;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragment;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragment_MembersInjector;
import com.belvevex.android.presentation.ui.onboard.ConsentAndTermsUpdatedFragment;
import com.belvevex.android.presentation.ui.onboard.ConsentAndTermsUpdatedFragment_MembersInjector;
import com.belvevex.android.presentation.ui.onboard.OnboardActivity;
import com.belvevex.android.presentation.ui.onboard.consentmanagement.ConsentManagementFragment;
import com.belvevex.android.presentation.ui.onboard.consentmanagement.ConsentManagementFragment_MembersInjector;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermission.PushAndEmailPermissionFragment;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermission.PushAndEmailPermissionFragment_MembersInjector;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermission.PushAndEmailViewModel;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermission.PushAndEmailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser.PushAndEmailExistingUserViewModel;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser.PushAndEmailExistingUserViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser.PushAndEmailPermissionExistingUserFragment;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser.PushAndEmailPermissionExistingUserFragment_MembersInjector;
import com.belvevex.android.presentation.ui.onboard.welcome.WelcomeFragment;
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementViewModel;
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentSharedPreferences;
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity;
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity_MembersInjector;
import com.belvevex.android.presentation.ui.splash.SplashScreenViewModel;
import com.belvevex.android.presentation.ui.splash.SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.presentation.ui.storedetails.StoreDetailsFragment;
import com.belvevex.android.presentation.ui.storedetails.StoreDetailsViewModel;
import com.belvevex.android.presentation.ui.storedetails.StoreDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.utils.AppVersionHelper;
import com.belvevex.android.utils.ConsentHelper;
import com.belvevex.android.utils.DailyEvent;
import com.belvevex.android.utils.Logger;
import com.belvevex.android.utils.PermissionManager;
import com.belvevex.android.utils.ValidationHelper;
import com.belvevex.android.utils.resources.ResourceProvider;
import com.belvevex.android.utils.resources.ResourceProviderImpl;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainActivity_MembersInjector;
import com.belvevex.android.v2.activities.SplashActivity;
import com.belvevex.android.v2.activities.SplashActivity_MembersInjector;
import com.belvevex.android.v2.adapters.map.vp.ItemStore;
import com.belvevex.android.v2.adapters.map.vp.ItemSubInfoHolder;
import com.belvevex.android.v2.adapters.map.vp.ItemSubInfoHolder_MembersInjector;
import com.belvevex.android.v2.fragments.FoodDetailsFragment;
import com.belvevex.android.v2.fragments.FoodDetailsFragment_MembersInjector;
import com.belvevex.android.v2.fragments.StoresMapFragment;
import com.belvevex.android.v2.fragments.StoresMapFragment_MembersInjector;
import com.belvevex.android.v2.fragments.cards.RedeemPromoCodeFragment;
import com.belvevex.android.v2.fragments.cards.RedeemPromoCodeFragment_MembersInjector;
import com.belvevex.android.v2.fragments.cards.SelectCardFragment;
import com.belvevex.android.v2.fragments.cards.SelectCardFragment_MembersInjector;
import com.belvevex.android.v2.fragments.cards.addEbt.model.AddEbtCardModel;
import com.belvevex.android.v2.fragments.cards.addEbt.model.AddEbtCardModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.v2.fragments.cards.addEbt.model.repository.AddEbtCardRepository;
import com.belvevex.android.v2.fragments.cards.addEbt.model.repository.AddEbtCardRepositoryImpl;
import com.belvevex.android.v2.fragments.cards.addEbt.model.validation.EbtNumberValidator;
import com.belvevex.android.v2.fragments.cards.addEbt.model.validation.EbtNumberValidatorImpl;
import com.belvevex.android.v2.fragments.cards.addEbt.ui.AddEBTCardFragment;
import com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardFragment;
import com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardModel;
import com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.v2.fragments.cards.addcard.data.AddPaymentCardRepository;
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.AddPaymentCardValidator;
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.AddPaymentCardValidatorImpl;
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.CardTypeProvider;
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.CardTypeProviderImpl;
import com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModel;
import com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.v2.fragments.cards.checkout.ui.CheckoutConfirmationFragment;
import com.belvevex.android.v2.fragments.cards.checkout.ui.ProgressPurchaseDialog;
import com.belvevex.android.v2.fragments.cards.checkout.ui.PurchaseErrorDialogFragment;
import com.belvevex.android.v2.fragments.cards.paymentcards.BalanceDialog;
import com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsFragmentRef;
import com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsFragmentRef_MembersInjector;
import com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsViewModel;
import com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.v2.fragments.cards.paymentcards.SetCardTypeDialog;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepositoryImpl;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsRepository;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsRepositoryImpl;
import com.belvevex.android.v2.fragments.menu.ReceiptsFragment;
import com.belvevex.android.v2.fragments.menu.ReceiptsFragment_MembersInjector;
import com.belvevex.android.v2.fragments.menu.RewardsFragmentV2;
import com.belvevex.android.v2.fragments.menu.RewardsFragmentV2_MembersInjector;
import com.belvevex.android.v2.fragments.menu.UserMenuFragment;
import com.belvevex.android.v2.fragments.menu.UserMenuFragment_MembersInjector;
import com.belvevex.android.v2.fragments.menu.developersettings.DeveloperSettingsFragment;
import com.belvevex.android.v2.fragments.menu.developersettings.DeveloperSettingsFragment_MembersInjector;
import com.belvevex.android.v2.fragments.menu.settings.model.repository.SettingsRepository;
import com.belvevex.android.v2.fragments.menu.settings.model.repository.SettingsRepositoryImpl;
import com.belvevex.android.v2.fragments.menu.settings.ui.SettingsFragment;
import com.belvevex.android.v2.fragments.menu.settings.ui.SettingsFragment_MembersInjector;
import com.belvevex.android.v2.fragments.menu.settings.ui.SettingsViewModel;
import com.belvevex.android.v2.fragments.menu.settings.ui.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailViewModel;
import com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailsFragment;
import com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailsFragment_MembersInjector;
import com.belvevex.android.v2.fragments.receiptDetail.model.repository.ReceiptDetailRepository;
import com.belvevex.android.v2.fragments.receiptDetail.model.repository.ReceiptDetailRepositoryImpl;
import com.belvevex.android.v2.fragments.storesMap.StoresMapViewModel;
import com.belvevex.android.v2.fragments.storesMap.StoresMapViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.v2.fragments.storesMap.data.StoresMapRepository;
import com.belvevex.android.v2.fragments.storesMap.data.StoresMapRepositoryImpl;
import com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationFragment;
import com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationFragment_MembersInjector;
import com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationViewModel;
import com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.v2.fragments.thanksscreen.data.ThankRepository;
import com.belvevex.android.v2.fragments.thanksscreen.data.ThankRepositoryImpl;
import com.belvevex.android.v2.manager.CartManager;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.manager.ZendeskManager;
import com.belvevex.android.v2.mvvm.GlobalRepository;
import com.belvevex.android.v2.mvvm.GlobalRepositoryImpl;
import com.belvevex.android.v2.mvvm.GlobalViewModel;
import com.belvevex.android.v2.mvvm.GlobalViewModel_HiltModules_KeyModule_ProvideFactory;
import com.belvevex.android.v2.rest.coroutines.ForageClient;
import com.belvevex.android.v2.rest.headerProviders.AuthenticationHeaderProvider;
import com.belvevex.android.v2.rest.headerProviders.LocaleHeaderProvider;
import com.belvevex.android.v2.rest.headerProviders.UserAgentHeaderProvider;
import com.belvevex.android.v2.rest.models.AccountId;
import com.belvevex.android.v2.rest.models.FoodBaseData;
import com.belvevex.android.v3.authentication.refactoring.Auth0TokenProvider;
import com.belvevex.android.v3.authentication.refactoring.AuthTokenManager;
import com.belvevex.android.v3.authentication.refactoring.AuthTokenManagerImpl;
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider;
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProviderImpl;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;
import com.belvevex.android.v3.helpers.features.FeatureStatusProviderImpl;
import com.belvevex.android.v3.shopper.activities.PickupDetailsActivity;
import com.belvevex.android.v3.shopper.activities.SignUpUserActivity;
import com.belvevex.android.v3.shopper.fragments.pickups.PickupInfoFragment;
import com.belvevex.android.v3.shopper.fragments.pickups.PickupsFragment;
import com.belvevex.android.v3.shopper.fragments.signup.SignUpSuccessFragment;
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository;
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepositoryImpl;
import com.belvevex.android.v3.shopper.repositories.PickupsRepository;
import com.belvevex.android.v3.shopper.viewmodels.pickups.PickupsRepositoryImpl;
import com.belvevex.android.v3.shopper.viewmodels.pickups.PickupsViewModel;
import com.belvevex.android.v3.shopper.viewmodels.pickups.PickupsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  // Source of the application Context and Application. Many SwitchingProvider branches call
  // ApplicationContextModule_ProvideContextFactory.provideContext on it directly rather than going
  // through a cached provider field, so each of those branches asks the module again when it runs.
  private final ApplicationContextModule applicationContextModule;

  // This field and the module fields below are each set once in the constructor and never
  // replaced. Each is passed as the first argument to that module's static factory methods inside
  // SwitchingProvider.get(), so a module's state, if it has any, is seen by every binding it
  // provides.
  private final AuthExecutionModule authExecutionModule;

  private final ServicesModule servicesModule;

  private final AppModule appModule;

  private final StorageModule storageModule;

  private final ApplicationModule applicationModule;

  private final StoresDataModule storesDataModule;

  private final RepositoryModule repositoryModule;

  private final NetworkModule networkModule;

  private final DispatcherModule dispatcherModule;

  private final UtilsModule utilsModule;

  private final PaymentModule paymentModule;

  // Self reference handed to every SwitchingProvider and child builder so that the nested static
  // classes can reach this component's fields. Java runs field initializers before the constructor
  // body, so this is already set when the constructor calls initialize and passes it on.
  private final DaggerApp_HiltComponents_SingletonC singletonC = this;

  // Providers named after an implementation class, such as this one, build a new object on every
  // get(). Each is read only by the line in initialize that wraps it in DoubleCheck as the
  // interface binding. The object is therefore built once for the component and shared by everyone
  // who asks for the interface.
  private Provider<FeatureStatusProviderImpl> featureStatusProviderImplProvider;

  private Provider<FeatureStatusProvider> provideFeatureManagerProvider;

  // These six cached providers form the authentication chain built by SwitchingProvider ids 2
  // through 7. Auth0TokenProvider needs SecureCredentialsManager, which needs
  // AuthenticationAPIClient and SharedPreferencesStorage. The API client needs Auth0, and Auth0
  // needs DefaultClient, which is built from the module alone.
  private Provider<DefaultClient> provideAuth0ClientProvider;

  private Provider<Auth0> provideAuth0AccountProvider;

  private Provider<AuthenticationAPIClient> provideAuth0ApiClientProvider;

  private Provider<SharedPreferencesStorage> provideSharedPrefStorageProvider;

  private Provider<SecureCredentialsManager> provideSecureCredManagerProvider;

  private Provider<Auth0TokenProvider> provideAuth0TokenProvider;

  // The AuthTokenManager binding is read in two places: by App injection, and by the
  // authentication header provider at id 24. Both therefore use one AuthTokenManagerImpl, and that
  // instance holds the one cached Auth0TokenProvider.
  private Provider<AuthTokenManagerImpl> authTokenManagerImplProvider;

  private Provider<AuthTokenManager> bindAuthTokenManagerProvider;

  // A second Context binding, produced by AppModule from the application context and cached. Only
  // ErrorReportingService (id 8) and PermissionManager (id 32) read it. Every other branch takes
  // the context straight from ApplicationContextModule.
  private Provider<Context> getContext$app_productionReleaseProvider;

  // Cached error reporting service. It is injected into the App, AppVersionHelper, several view
  // models and fragments, and CheckoutRepositoryImpl, so all of them report through one instance.
  private Provider<ErrorReportingService> providersErrorReportingService$app_productionReleaseProvider;

  // Cached UserStorage built from StorageModule and the application context. Repositories, view
  // models and fragments across the graph read it, so changes made through one holder are seen by
  // every other holder of the same instance.
  private Provider<UserStorage> provideUserStorageProvider;

  private Provider<AppUserOnboardingRepositoryImpl> appUserOnboardingRepositoryImplProvider;

  // Cached AppUserOnboardingRepository. Its implementation at id 10 needs UserStorage, so its
  // first get() also builds id 11 if UserStorage has not yet been built.
  private Provider<AppUserOnboardingRepository> bindAppUserOnboardingRepoProvider;

  private Provider<Logger> provideLoggerProvider;

  // Cached UserEngagementService from ServicesModule, built with the application context,
  // UserStorage and Logger. Many repositories, view models and fragments take this same instance.
  private Provider<UserEngagementService> providesUserEngagementService$app_productionReleaseProvider;

  private Provider<AppVersionHelper> provideAppVersionHelperProvider;

  private Provider<CommonFeatureStatusProviderImpl> commonFeatureStatusProviderImplProvider;

  // Cached CommonFeatureStatusProvider. Building it at id 15 pulls in FeatureStatusProvider,
  // UserStorage and AppVersionHelper, and AppVersionHelper in turn needs the error reporting
  // service and the AppModule Context.
  private Provider<CommonFeatureStatusProvider> provideCommonFeatureProvider;

  private Provider<UserEngagementRepositoryImpl> userEngagementRepositoryImplProvider;

  private Provider<UserEngagementRepository> bindUserEngagementRepoProvider;

  // One cached map from String keys to lists of FoodBaseData. Only StoresMapFragment and
  // GuestStoresMapFragment receive it, and both get this same map object, so whatever one of them
  // stores in it is visible to the other for the life of the component.
  private Provider<Map<String, ArrayList<FoodBaseData>>> provideStoresItemCachedMapProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoginInterceptorProvider;

  private Provider<AuthenticationHeaderProvider> provideAuthHeaderProvider;

  private Provider<UserAgentHeaderProvider> provideUserAgentHeaderProvider;

  private Provider<LocaleHeaderProvider> provideLocaleHeaderProvider;

  // Cached OkHttp Interceptor built at id 23 from the authentication, user-agent and locale header
  // providers. Because it is cached, every OkHttpClient request path here goes through one
  // interceptor instance.
  private Provider<Interceptor> provideInterceptorProvider;

  // One OkHttpClient for the whole component. All three Retrofit instances, ids 20, 40 and 62,
  // take it from this cached provider, so they share its interceptors and its connection pool.
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<JsonDeserializer<AccountId>> provideAccountIdDeserializerProvider;

  // Shared Gson built with the AccountId deserializer from id 28. Every Retrofit instance in this
  // component uses this same Gson.
  private Provider<Gson> provideGsonProvider;

  // Three fields here hold a Retrofit: this one for the V2 client, one for ForageClient and one
  // for the V1 client. They have the same type, so a branch picks the right one only by which
  // field it reads. Each is cached separately.
  private Provider<Retrofit> providesRetrofitV2Provider;

  private Provider<FFApiClientV2> provideApiV2ServiceProvider;

  private Provider<ResourceProviderImpl> resourceProviderImplProvider;

  // Cached ResourceProvider. Its implementation at id 29 needs only the application context, so it
  // is cheap to build first and is shared by many repositories and view models.
  private Provider<ResourceProvider> bindsResourceProvider;

  private Provider<PushAndEmailExistingUserRepository> providePushAndEmailExistingUserRepository$app_productionReleaseProvider;

  private Provider<AdvertisingIdRepository> provideAdvertisingIdProvider$app_productionReleaseProvider;

  // Cached UserPreferencesRepository built at id 18 with nine dependencies besides the module. Its
  // first get() builds the V2 network stack, the push-and-email existing-user repository and the
  // advertising id repository, unless earlier requests have already built them.
  private Provider<UserPreferencesRepository> providesUserPreferencesRepository$app_productionReleaseProvider;

  private Provider<PermissionManager> providePermissionManagerProvider;

  private Provider<PaymentCardsDataRepositoryImpl> paymentCardsDataRepositoryImplProvider;

  // Cached PaymentCardsDataRepository built at id 33 with the IO dispatcher. Checkout, EBT
  // balance, user, email and social auth, payment-card code and several view models and fragments
  // all receive this one instance.
  private Provider<PaymentCardsDataRepository> bindsPaymentCardsDataRepositoryProvider;

  private Provider<DailyEvent> provideDailyEvent$app_productionReleaseProvider;

  private Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  // Cached CartManager from StorageModule. CheckoutRepositoryImpl at id 36 is the only reader
  // here, so the cart state it holds lives as long as this component.
  private Provider<CartManager> provideCartManagerProvider;

  private Provider<CheckoutRepositoryImpl> checkoutRepositoryImplProvider;

  private Provider<CheckoutRepository> bindsConfirmCheckoutRepositoryV2Provider;

  private Provider<EbtBalanceRepositoryImpl> ebtBalanceRepositoryImplProvider;

  // Cached EbtBalanceRepository built at id 38 from ForageClient. The first request for it
  // therefore also builds the separate Retrofit at id 40, which reuses the shared OkHttpClient and
  // Gson.
  private Provider<EbtBalanceRepository> bindsEbtBalanceRepositoryProvider;

  private Provider<Retrofit> providesForageRetrofitProvider;

  // Cached ForageClient. It is read by EbtBalanceRepositoryImpl and by AddEbtCardRepositoryImpl in
  // the view-model component, so both talk through one client.
  private Provider<ForageClient> provideForageClientProvider;

  private Provider<OrdersRepository> providesOrdersRepository$app_productionReleaseProvider;

  private Provider<ConsentSharedPreferences> provideConsentSharedPreferences$app_productionReleaseProvider;

  private Provider<FeatureProvideRepositoryImpl> featureProvideRepositoryImplProvider;

  // Cached FeatureProviderRepository built only from the application context. SettingsViewModel,
  // DeveloperSettingsFragment and SettingsFragment receive it.
  private Provider<FeatureProviderRepository> bindFeatureProviderRepoProvider;

  private Provider<AddPaymentCardValidatorImpl> addPaymentCardValidatorImplProvider;

  private Provider<CardTypeProviderImpl> cardTypeProviderImplProvider;

  private Provider<CardTypeProvider> cardTypeProvider;

  // Cached AddPaymentCardValidator. Only AddPaymentCardModel at view-model id 3 reads it. Its
  // implementation needs the cached CardTypeProvider and ResourceProvider.
  private Provider<AddPaymentCardValidator> addPaymentCardValidatorProvider;

  private Provider<SocialAuthRepository> provideSocialAuthRepository$app_productionReleaseProvider;

  private Provider<UserRepository> providesUserRepository$app_productionReleaseProvider;

  private Provider<FFMParticle> getFFMParticle$app_productionReleaseProvider;

  private Provider<ConsentHelper> provideConsentHelperProvider;

  // Cached CoroutineDispatcher from AppModule. It is read only by ConsentManagementViewModel.
  // Other classes get their IO or main dispatcher straight from DispatcherModule, without caching
  // in this component.
  private Provider<CoroutineDispatcher> provideCoroutineDispatcherProvider;

  private Provider<EmailAuthRepository> provideEmailAuthRepository$app_productionReleaseProvider;

  // Cached ValidationHelper from UtilsModule. It is shared by the email auth, forgot password,
  // sign-up and social sign-up view models.
  private Provider<ValidationHelper> provideValidationHelper$app_productionReleaseProvider;

  private Provider<GlobalRepositoryImpl> globalRepositoryImplProvider;

  // This and the following interface providers up to the stores map are each read by exactly one
  // view model in ViewModelCImpl. They are cached here, so every new instance of that view model
  // receives the same repository object.
  private Provider<GlobalRepository> bindsGlobalRepositoryProvider;

  private Provider<ThankRepositoryImpl> thankRepositoryImplProvider;

  private Provider<ThankRepository> bindsThankRepositoryProvider;

  private Provider<PaymentCardsRepositoryImpl> paymentCardsRepositoryImplProvider;

  private Provider<PaymentCardsRepository> bindsPaymentCardsRepositoryProvider;

  private Provider<PickupsRepositoryImpl> pickupsRepositoryImplProvider;

  private Provider<PickupsRepository> providePickupsRepositoryProvider;

  private Provider<PushAndEmailRepository> providePushAndEmailRepository$app_productionReleaseProvider;

  private Provider<ReceiptDetailRepositoryImpl> receiptDetailRepositoryImplProvider;

  private Provider<ReceiptDetailRepository> bindReceiptDetailRepositoryProvider;

  private Provider<SocialSignUpRepository> provideSocialSignUpDetailsRepository$app_productionReleaseProvider;

  private Provider<Retrofit> providesRetrofitV1Provider;

  // Cached V1 API client. It is read only by StoreRepository at id 60, and it is the only user of
  // the V1 Retrofit at id 62.
  private Provider<FFApiClientV1> provideApiV1ServiceProvider;

  private Provider<StoreRepository> providesStoreRepository$app_productionReleaseProvider;

  private Provider<StoresMapRepositoryImpl> storesMapRepositoryImplProvider;

  // Cached StoresMapRepository for the StoresMapViewModel in the v2 package. The v3
  // StoresMapViewModel does not use it and instead gets its own repository at view-model id 22.
  private Provider<StoresMapRepository> bindsStoresMapRepositoryProvider;

  // Stores every module before calling initialize. SwitchingProvider branches read these fields
  // when get() runs. initialize only creates providers and never calls get(), so no binding is
  // built while the component is constructed.
  private DaggerApp_HiltComponents_SingletonC(AppModule appModuleParam,
      ApplicationContextModule applicationContextModuleParam,
      ApplicationModule applicationModuleParam, AuthExecutionModule authExecutionModuleParam,
      DispatcherModule dispatcherModuleParam, NetworkModule networkModuleParam,
      PaymentModule paymentModuleParam, RepositoryModule repositoryModuleParam,
      ServicesModule servicesModuleParam, StorageModule storageModuleParam,
      StoresDataModule storesDataModuleParam, UtilsModule utilsModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.authExecutionModule = authExecutionModuleParam;
    this.servicesModule = servicesModuleParam;
    this.appModule = appModuleParam;
    this.storageModule = storageModuleParam;
    this.applicationModule = applicationModuleParam;
    this.storesDataModule = storesDataModuleParam;
    this.repositoryModule = repositoryModuleParam;
    this.networkModule = networkModuleParam;
    this.dispatcherModule = dispatcherModuleParam;
    this.utilsModule = utilsModuleParam;
    this.paymentModule = paymentModuleParam;
    initialize(appModuleParam, applicationContextModuleParam, applicationModuleParam, authExecutionModuleParam, dispatcherModuleParam, networkModuleParam, paymentModuleParam, repositoryModuleParam, servicesModuleParam, storageModuleParam, storesDataModuleParam, utilsModuleParam);

  }

  // Entry point for creating the component. Builder.build states which module must be supplied and
  // which ones get default instances.
  public static Builder builder() {
    return new Builder();
  }

  // Unscoped: each call runs PaymentModule's factory again, so every AddPaymentCardModel built at
  // view-model id 3 receives its own AddPaymentCardRepository. The context, the cached
  // PaymentCardsDataRepository and the cached UserEngagementService passed to the factory are
  // shared across those repositories.
  private AddPaymentCardRepository addPaymentCardRepository() {
    return PaymentModule_ProvidePaymentServiceFactory.providePaymentService(paymentModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), bindsPaymentCardsDataRepositoryProvider.get(), providesUserEngagementService$app_productionReleaseProvider.get());
  }

  // Creates one provider per binding without building anything. Assignment order among these lines
  // matters only where a line wraps a field assigned earlier, because the wrapper receives that
  // field's current value. Lazy reads inside get() make every other order work.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final ApplicationContextModule applicationContextModuleParam,
      final ApplicationModule applicationModuleParam,
      final AuthExecutionModule authExecutionModuleParam,
      final DispatcherModule dispatcherModuleParam, final NetworkModule networkModuleParam,
      final PaymentModule paymentModuleParam, final RepositoryModule repositoryModuleParam,
      final ServicesModule servicesModuleParam, final StorageModule storageModuleParam,
      final StoresDataModule storesDataModuleParam, final UtilsModule utilsModuleParam) {
    // Each id passed here must match the case in SwitchingProvider.get() that builds this type. A
    // wrong id makes get() return another type, which fails with ClassCastException only where the
    // caller uses the value. An id with no case throws AssertionError.
    this.featureStatusProviderImplProvider = new SwitchingProvider<>(singletonC, 0);
    // The raw cast lets a provider of the implementation type stand in for the interface type.
    // DoubleCheck caches the first result, so FeatureStatusProvider is built once per component.
    this.provideFeatureManagerProvider = DoubleCheck.provider((Provider) featureStatusProviderImplProvider);
    // The authentication chain is assigned in a different order from its ids (6, 5, 4, 7, 3, 2).
    // Each get() looks up the other fields only when it runs, so this order has no effect on what
    // gets built or when.
    this.provideAuth0ClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 6));
    this.provideAuth0AccountProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 5));
    this.provideAuth0ApiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 4));
    this.provideSharedPrefStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 7));
    this.provideSecureCredManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 3));
    this.provideAuth0TokenProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 2));
    this.authTokenManagerImplProvider = new SwitchingProvider<>(singletonC, 1);
    // Wrapped after its raw provider at id 1 for the reason given at the first such pair. Its
    // first get(), usually from App injection, builds the whole authentication chain.
    this.bindAuthTokenManagerProvider = DoubleCheck.provider((Provider) authTokenManagerImplProvider);
    this.getContext$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 9));
    this.providersErrorReportingService$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 8));
    this.provideUserStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 11));
    this.appUserOnboardingRepositoryImplProvider = new SwitchingProvider<>(singletonC, 10);
    // The raw provider assigned just above is passed in here, so swapping these two lines would
    // hand DoubleCheck a field that is still null.
    this.bindAppUserOnboardingRepoProvider = DoubleCheck.provider((Provider) appUserOnboardingRepositoryImplProvider);
    this.provideLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 14));
    this.providesUserEngagementService$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 13));
    this.provideAppVersionHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 16));
    this.commonFeatureStatusProviderImplProvider = new SwitchingProvider<>(singletonC, 15);
    this.provideCommonFeatureProvider = DoubleCheck.provider((Provider) commonFeatureStatusProviderImplProvider);
    this.userEngagementRepositoryImplProvider = new SwitchingProvider<>(singletonC, 12);
    this.bindUserEngagementRepoProvider = DoubleCheck.provider((Provider) userEngagementRepositoryImplProvider);
    // The cached store-item map is created on first get(), so the map stays empty until a stores
    // map fragment is injected.
    this.provideStoresItemCachedMapProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 17));
    this.provideHttpLoginInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 22));
    this.provideAuthHeaderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 24));
    this.provideUserAgentHeaderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 25));
    this.provideLocaleHeaderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 26));
    // The header providers at ids 24 to 26 are wrapped before this interceptor, though get() would
    // find them in any order. The interceptor is built only when the OkHttpClient at id 21 is
    // first requested.
    this.provideInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 23));
    this.providesOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 21));
    this.provideAccountIdDeserializerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 28));
    this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 27));
    // V2 Retrofit. The Forage Retrofit at id 40 and the V1 Retrofit at id 62 are separate cached
    // objects of the same type and share only the OkHttpClient and Gson.
    this.providesRetrofitV2Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 20));
    this.provideApiV2ServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 19));
    this.resourceProviderImplProvider = new SwitchingProvider<>(singletonC, 29);
    this.bindsResourceProvider = DoubleCheck.provider((Provider) resourceProviderImplProvider);
    this.providePushAndEmailExistingUserRepository$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 30));
    this.provideAdvertisingIdProvider$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 31));
    // UserPreferencesRepository is assigned after ids 30 and 31 although its id is 18. This is
    // fine, because id 18 reads those fields only when its own get() runs.
    this.providesUserPreferencesRepository$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 18));
    this.providePermissionManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 32));
    this.paymentCardsDataRepositoryImplProvider = new SwitchingProvider<>(singletonC, 33);
    this.bindsPaymentCardsDataRepositoryProvider = DoubleCheck.provider((Provider) paymentCardsDataRepositoryImplProvider);
    this.provideDailyEvent$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 34));
    this.settingsRepositoryImplProvider = new SwitchingProvider<>(singletonC, 35);
    this.provideSettingsRepositoryProvider = DoubleCheck.provider((Provider) settingsRepositoryImplProvider);
    // CartManager's cached provider is assigned before the checkout repository that needs it. Only
    // reads during get() matter, so this order is not required.
    this.provideCartManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 37));
    this.checkoutRepositoryImplProvider = new SwitchingProvider<>(singletonC, 36);
    this.bindsConfirmCheckoutRepositoryV2Provider = DoubleCheck.provider((Provider) checkoutRepositoryImplProvider);
    this.ebtBalanceRepositoryImplProvider = new SwitchingProvider<>(singletonC, 38);
    this.bindsEbtBalanceRepositoryProvider = DoubleCheck.provider((Provider) ebtBalanceRepositoryImplProvider);
    this.providesForageRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 40));
    this.provideForageClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 39));
    this.providesOrdersRepository$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 41));
    this.provideConsentSharedPreferences$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 42));
    this.featureProvideRepositoryImplProvider = new SwitchingProvider<>(singletonC, 43);
    this.bindFeatureProviderRepoProvider = DoubleCheck.provider((Provider) featureProvideRepositoryImplProvider);
    this.addPaymentCardValidatorImplProvider = new SwitchingProvider<>(singletonC, 44);
    this.cardTypeProviderImplProvider = new SwitchingProvider<>(singletonC, 45);
    // cardTypeProvider is wrapped before addPaymentCardValidatorProvider, which id 44 depends on.
    // Since neither is read here, the order has no effect.
    this.cardTypeProvider = DoubleCheck.provider((Provider) cardTypeProviderImplProvider);
    this.addPaymentCardValidatorProvider = DoubleCheck.provider((Provider) addPaymentCardValidatorImplProvider);
    this.provideSocialAuthRepository$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 46));
    this.providesUserRepository$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 47));
    this.getFFMParticle$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 48));
    this.provideConsentHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 49));
    this.provideCoroutineDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 50));
    this.provideEmailAuthRepository$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 51));
    this.provideValidationHelper$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 52));
    this.globalRepositoryImplProvider = new SwitchingProvider<>(singletonC, 53);
    this.bindsGlobalRepositoryProvider = DoubleCheck.provider((Provider) globalRepositoryImplProvider);
    this.thankRepositoryImplProvider = new SwitchingProvider<>(singletonC, 54);
    this.bindsThankRepositoryProvider = DoubleCheck.provider((Provider) thankRepositoryImplProvider);
    this.paymentCardsRepositoryImplProvider = new SwitchingProvider<>(singletonC, 55);
    this.bindsPaymentCardsRepositoryProvider = DoubleCheck.provider((Provider) paymentCardsRepositoryImplProvider);
    this.pickupsRepositoryImplProvider = new SwitchingProvider<>(singletonC, 56);
    this.providePickupsRepositoryProvider = DoubleCheck.provider((Provider) pickupsRepositoryImplProvider);
    this.providePushAndEmailRepository$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 57));
    this.receiptDetailRepositoryImplProvider = new SwitchingProvider<>(singletonC, 58);
    this.bindReceiptDetailRepositoryProvider = DoubleCheck.provider((Provider) receiptDetailRepositoryImplProvider);
    this.provideSocialSignUpDetailsRepository$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 59));
    // The V1 stack is wired last: Retrofit at id 62, then the API client at id 61, then
    // StoreRepository at id 60. Requesting StoreRepository builds them in the reverse of that
    // order.
    this.providesRetrofitV1Provider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 62));
    this.provideApiV1ServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 61));
    this.providesStoreRepository$app_productionReleaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, 60));
    this.storesMapRepositoryImplProvider = new SwitchingProvider<>(singletonC, 63);
    this.bindsStoresMapRepositoryProvider = DoubleCheck.provider((Provider) storesMapRepositoryImplProvider);
  }

  // Hilt calls this with the App instance. It delegates to injectApp2, which fills three members
  // from cached application-wide providers.
  @Override
  public void injectApp(App app) {
    injectApp2(app);
  }

  // No binding contributes to this set, so any code that reads it always sees an empty set.
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  // Each call returns a new builder whose build() makes a new ActivityRetainedCImpl with its own
  // lifecycle provider. All such components share this component's singletons.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Each call returns a fresh ServiceCBuilder. A Service must be given to it before build().
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // A trace of the first get() on the token manager: it builds AuthTokenManagerImpl (id 1), which
  // asks for Auth0TokenProvider (id 2). That requests SecureCredentialsManager (id 3), which
  // builds AuthenticationAPIClient (4), then Auth0 (5), then DefaultClient (6), and then
  // SharedPreferencesStorage (7). Injecting the App therefore constructs the whole authentication
  // chain once, and later users of these bindings get the cached objects.
  private App injectApp2(App instance) {
    // These three lookups do not depend on one another. Reordering them changes only which objects
    // are constructed first, not which instances the App receives.
    App_MembersInjector.injectFeatureStatusProvider(instance, provideFeatureManagerProvider.get());
    App_MembersInjector.injectTokenManager(instance, bindAuthTokenManagerProvider.get());
    App_MembersInjector.injectErrorReportingService(instance, providersErrorReportingService$app_productionReleaseProvider.get());
    return instance;
  }

  // One provider class stands for every application-level binding. The id selects a branch of the
  // switch in get(), and each branch builds exactly one object, pulling its dependencies from the
  // component's provider fields at call time. It keeps no cache of its own; sharing comes only
  // from the DoubleCheck wrappers that initialize places around most instances.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final int id;

    SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Branches that call another provider's get() re-enter this method with a different id. For
      // example, id 19 calls id 20, which calls id 21 (which calls ids 22 and 23) and then id 27
      // (which calls id 28).
      switch (id) {
        case 0: // com.belvevex.android.v3.helpers.features.FeatureStatusProviderImpl 
        // Builds a new instance on every call. It is reached only through the cached
        // FeatureStatusProvider field, so in practice it runs once.
        return (T) new FeatureStatusProviderImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 1: // com.belvevex.android.v3.authentication.refactoring.AuthTokenManagerImpl 
        // Needs the cached Auth0TokenProvider, so the first call starts the chain at id 2 before
        // finishing here.
        return (T) new AuthTokenManagerImpl(singletonC.provideAuth0TokenProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 2: // com.belvevex.android.v3.authentication.refactoring.Auth0TokenProvider 
        return (T) AuthExecutionModule_ProvideAuth0TokenProviderFactory.provideAuth0TokenProvider(singletonC.authExecutionModule, singletonC.provideSecureCredManagerProvider.get());

        case 3: // com.auth0.android.authentication.storage.SecureCredentialsManager 
        // Asks for two cached objects, the API client (id 4) and the storage (id 7). Either one
        // not yet built is built here, and later callers reuse both.
        return (T) AuthExecutionModule_ProvideSecureCredManagerFactory.provideSecureCredManager(singletonC.authExecutionModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideAuth0ApiClientProvider.get(), singletonC.provideSharedPrefStorageProvider.get());

        case 4: // com.auth0.android.authentication.AuthenticationAPIClient 
        return (T) AuthExecutionModule_ProvideAuth0ApiClientFactory.provideAuth0ApiClient(singletonC.authExecutionModule, singletonC.provideAuth0AccountProvider.get());

        case 5: // com.auth0.android.Auth0 
        // Auth0 receives the cached DefaultClient from id 6, so one DefaultClient backs the Auth0
        // instance and, through it, the API client.
        return (T) AuthExecutionModule_ProvideAuth0AccountFactory.provideAuth0Account(singletonC.authExecutionModule, singletonC.provideAuth0ClientProvider.get());

        case 6: // com.auth0.android.request.DefaultClient 
        // End of the authentication chain, built from the module alone with no other dependencies.
        return (T) AuthExecutionModule_ProvideAuth0ClientFactory.provideAuth0Client(singletonC.authExecutionModule);

        case 7: // com.auth0.android.authentication.storage.SharedPreferencesStorage 
        return (T) AuthExecutionModule_ProvideSharedPrefStorageFactory.provideSharedPrefStorage(singletonC.authExecutionModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 8: // com.belvevex.android.data.service.interfaces.ErrorReportingService 
        // Reads the AppModule Context from id 9 rather than the application context directly.
        // AppVersionHelper at id 16 and several view models and fragments depend on this service.
        return (T) ServicesModule_ProvidersErrorReportingService$app_productionReleaseFactory.providersErrorReportingService$app_productionRelease(singletonC.servicesModule, singletonC.getContext$app_productionReleaseProvider.get());

        case 9: // android.content.Context 
        // Wraps the application context through AppModule. Only ids 8 and 32 read the cached
        // result of this branch.
        return (T) AppModule_GetContext$app_productionReleaseFactory.getContext$app_productionRelease(singletonC.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 10: // com.belvevex.android.data.repository.AppUserOnboardingRepositoryImpl 
        // Takes the context directly and UserStorage from its cached provider, so the first call
        // also builds id 11 if needed.
        return (T) new AppUserOnboardingRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideUserStorageProvider.get());

        case 11: // com.belvevex.android.v2.manager.UserStorage 
        return (T) StorageModule_ProvideUserStorageFactory.provideUserStorage(singletonC.storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 12: // com.belvevex.android.data.repository.UserEngagementRepositoryImpl 
        // Worked trace on a component where nothing has been built yet: the arguments resolve left
        // to right. That completes UserStorage (11), Logger (14), UserEngagementService (13), then
        // FeatureStatusProviderImpl (0), the AppModule Context (9), ErrorReportingService (8),
        // AppVersionHelper (16) and CommonFeatureStatusProviderImpl (15). It then finishes
        // AppUserOnboardingRepositoryImpl (10) before this repository is created.
        return (T) new UserEngagementRepositoryImpl(singletonC.providesUserEngagementService$app_productionReleaseProvider.get(), singletonC.provideCommonFeatureProvider.get(), singletonC.provideUserStorageProvider.get(), singletonC.bindAppUserOnboardingRepoProvider.get());

        case 13: // com.belvevex.android.data.service.interfaces.UserEngagementService 
        // The Logger argument comes from its cached provider, so the logger this service writes
        // through is the same one that other consumers receive.
        return (T) ServicesModule_ProvidesUserEngagementService$app_productionReleaseFactory.providesUserEngagementService$app_productionRelease(singletonC.servicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideUserStorageProvider.get(), singletonC.provideLoggerProvider.get());

        case 14: // com.belvevex.android.utils.Logger 
        return (T) ApplicationModule_ProvideLoggerFactory.provideLogger(singletonC.applicationModule);

        case 15: // com.belvevex.android.v3.helpers.features.CommonFeatureStatusProviderImpl 
        // Depends on FeatureStatusProvider and AppVersionHelper. Through AppVersionHelper it also
        // needs the error reporting service and the AppModule Context, ids 8 and 9.
        return (T) new CommonFeatureStatusProviderImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideFeatureManagerProvider.get(), singletonC.provideUserStorageProvider.get(), singletonC.provideAppVersionHelperProvider.get());

        case 16: // com.belvevex.android.utils.AppVersionHelper 
        // Built with the error reporting service, so building AppVersionHelper first also builds
        // ids 8 and 9 if they are not yet cached.
        return (T) ApplicationModule_ProvideAppVersionHelperFactory.provideAppVersionHelper(singletonC.applicationModule, singletonC.providersErrorReportingService$app_productionReleaseProvider.get());

        case 17: // java.util.Map<java.lang.String,java.util.ArrayList<com.belvevex.android.v2.rest.models.FoodBaseData>> 
        // Built from StoresDataModule alone. The shared map it returns is described at its field.
        return (T) StoresDataModule_ProvideStoresItemCachedMapFactory.provideStoresItemCachedMap(singletonC.storesDataModule);

        case 18: // com.belvevex.android.data.repository.interfaces.UserPreferencesRepository 
        // Takes nine dependencies besides the module. The V2 client argument brings in the whole
        // network stack, ids 19 to 28 including the authentication chain through id 24, and id 30
        // brings in another V2-backed repository.
        return (T) RepositoryModule_ProvidesUserPreferencesRepository$app_productionReleaseFactory.providesUserPreferencesRepository$app_productionRelease(singletonC.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideApiV2ServiceProvider.get(), singletonC.bindsResourceProvider.get(), singletonC.bindAppUserOnboardingRepoProvider.get(), singletonC.providePushAndEmailExistingUserRepository$app_productionReleaseProvider.get(), singletonC.provideAppVersionHelperProvider.get(), singletonC.provideAdvertisingIdProvider$app_productionReleaseProvider.get(), singletonC.provideLoggerProvider.get(), singletonC.providersErrorReportingService$app_productionReleaseProvider.get());

        case 19: // com.belvevex.android.data.api.FFApiClientV2 
        // V2 client chain: Retrofit (20) needs OkHttpClient (21) and Gson (27). OkHttpClient needs
        // ids 22 and 23, id 23 needs the header providers 24 to 26, and id 24 needs the token
        // manager. The first request for this client therefore also builds the authentication
        // chain if App injection has not already done so.
        return (T) NetworkModule_ProvideApiV2ServiceFactory.provideApiV2Service(singletonC.networkModule, singletonC.providesRetrofitV2Provider.get());

        case 20: // retrofit2.Retrofit 
        // Receives the cached OkHttpClient and Gson. NetworkModule decides how this Retrofit
        // differs from the ones at ids 40 and 62.
        return (T) NetworkModule_ProvidesRetrofitV2Factory.providesRetrofitV2(singletonC.networkModule, singletonC.providesOkHttpClientProvider.get(), singletonC.provideGsonProvider.get());

        case 21: // okhttp3.OkHttpClient 
        // Takes the logging interceptor and the header interceptor from cached providers. Every
        // Retrofit built on this client runs both interceptors.
        return (T) NetworkModule_ProvidesOkHttpClientFactory.providesOkHttpClient(singletonC.networkModule, singletonC.provideHttpLoginInterceptorProvider.get(), singletonC.provideInterceptorProvider.get());

        case 22: // okhttp3.logging.HttpLoggingInterceptor 
        return (T) NetworkModule_ProvideHttpLoginInterceptorFactory.provideHttpLoginInterceptor(singletonC.networkModule);

        case 23: // okhttp3.Interceptor 
        // Combines three header providers into one Interceptor. Changing which providers are
        // passed here changes the headers on every request made through the shared OkHttpClient.
        return (T) NetworkModule_ProvideInterceptorFactory.provideInterceptor(singletonC.networkModule, singletonC.provideAuthHeaderProvider.get(), singletonC.provideUserAgentHeaderProvider.get(), singletonC.provideLocaleHeaderProvider.get());

        case 24: // com.belvevex.android.v2.rest.headerProviders.AuthenticationHeaderProvider 
        // Depends on AuthTokenManager, which ties every Retrofit client in this component to the
        // same token manager instance.
        return (T) NetworkModule_ProvideAuthHeaderProviderFactory.provideAuthHeaderProvider(singletonC.networkModule, singletonC.bindAuthTokenManagerProvider.get());

        case 25: // com.belvevex.android.v2.rest.headerProviders.UserAgentHeaderProvider 
        return (T) NetworkModule_ProvideUserAgentHeaderProviderFactory.provideUserAgentHeaderProvider(singletonC.networkModule);

        case 26: // com.belvevex.android.v2.rest.headerProviders.LocaleHeaderProvider 
        return (T) NetworkModule_ProvideLocaleHeaderProviderFactory.provideLocaleHeaderProvider(singletonC.networkModule);

        case 27: // com.google.gson.Gson 
        // Gson is created only after its AccountId deserializer from id 28 exists. The resulting
        // Gson is reused by all three Retrofit instances.
        return (T) NetworkModule_ProvideGsonFactory.provideGson(singletonC.networkModule, singletonC.provideAccountIdDeserializerProvider.get());

        case 28: // com.google.gson.JsonDeserializer<com.belvevex.android.v2.rest.models.AccountId> 
        return (T) NetworkModule_ProvideAccountIdDeserializerFactory.provideAccountIdDeserializer(singletonC.networkModule);

        case 29: // com.belvevex.android.utils.resources.ResourceProviderImpl 
        // Needs only the application context. Its cached interface wrapper makes it one shared
        // ResourceProvider.
        return (T) new ResourceProviderImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 30: // com.belvevex.android.data.repository.interfaces.PushAndEmailExistingUserRepository 
        // Uses the V2 client and UserStorage. It is read by UserPreferencesRepository at id 18 and
        // by PushAndEmailExistingUserViewModel.
        return (T) RepositoryModule_ProvidePushAndEmailExistingUserRepository$app_productionReleaseFactory.providePushAndEmailExistingUserRepository$app_productionRelease(singletonC.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideApiV2ServiceProvider.get(), singletonC.bindsResourceProvider.get(), singletonC.provideUserStorageProvider.get());

        case 31: // com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository 
        return (T) AppModule_ProvideAdvertisingIdProvider$app_productionReleaseFactory.provideAdvertisingIdProvider$app_productionRelease(singletonC.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 32: // com.belvevex.android.utils.PermissionManager 
        return (T) ApplicationModule_ProvidePermissionManagerFactory.providePermissionManager(singletonC.applicationModule, singletonC.getContext$app_productionReleaseProvider.get());

        case 33: // com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepositoryImpl 
        // The IO dispatcher comes straight from DispatcherModule each time this branch runs. The
        // branch runs once behind its DoubleCheck wrapper, so the repository keeps the dispatcher
        // it received on that first call.
        return (T) new PaymentCardsDataRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideUserStorageProvider.get(), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonC.dispatcherModule));

        case 34: // com.belvevex.android.utils.DailyEvent 
        return (T) UtilsModule_ProvideDailyEvent$app_productionReleaseFactory.provideDailyEvent$app_productionRelease(singletonC.utilsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 35: // com.belvevex.android.v2.fragments.menu.settings.model.repository.SettingsRepositoryImpl 
        // Mixes a direct IO dispatcher with cached UserStorage, the V2 client, ResourceProvider
        // and CommonFeatureStatusProvider. Its first build can therefore construct the network
        // stack and the feature-status chain.
        return (T) new SettingsRepositoryImpl(DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonC.dispatcherModule), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideUserStorageProvider.get(), singletonC.provideApiV2ServiceProvider.get(), singletonC.bindsResourceProvider.get(), singletonC.provideCommonFeatureProvider.get());

        case 36: // com.belvevex.android.data.repository.CheckoutRepositoryImpl 
        // Eleven arguments, including both the IO and main dispatchers. The EBT balance argument
        // (id 38) pulls in ForageClient and its Retrofit (ids 39 and 40), which reuse the shared
        // OkHttpClient and Gson, and the V2 client argument pulls in ids 19 to 28.
        return (T) new CheckoutRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonC.dispatcherModule), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(singletonC.dispatcherModule), singletonC.provideFeatureManagerProvider.get(), singletonC.provideCartManagerProvider.get(), singletonC.bindsEbtBalanceRepositoryProvider.get(), singletonC.bindsPaymentCardsDataRepositoryProvider.get(), singletonC.providesUserEngagementService$app_productionReleaseProvider.get(), singletonC.provideApiV2ServiceProvider.get(), singletonC.providersErrorReportingService$app_productionReleaseProvider.get(), singletonC.bindsResourceProvider.get());

        case 37: // com.belvevex.android.v2.manager.CartManager 
        // Built from StorageModule with no other inputs. Only this component's checkout repository
        // reads the cached result.
        return (T) StorageModule_ProvideCartManagerFactory.provideCartManager(singletonC.storageModule);

        case 38: // com.belvevex.android.v3.shopper.repositories.EbtBalanceRepositoryImpl 
        // Takes the main dispatcher directly from DispatcherModule, along with the cached
        // ForageClient, UserStorage, Logger and PaymentCardsDataRepository.
        return (T) new EbtBalanceRepositoryImpl(singletonC.provideForageClientProvider.get(), singletonC.provideUserStorageProvider.get(), singletonC.provideLoggerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.bindsPaymentCardsDataRepositoryProvider.get(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(singletonC.dispatcherModule));

        case 39: // com.belvevex.android.v2.rest.coroutines.ForageClient 
        // ForageClient reads the cached Forage Retrofit from id 40, not the V1 or V2 Retrofit.
        return (T) NetworkModule_ProvideForageClientFactory.provideForageClient(singletonC.networkModule, singletonC.providesForageRetrofitProvider.get());

        case 40: // retrofit2.Retrofit 
        // Separate Retrofit for ForageClient. It takes the same cached OkHttpClient and Gson as
        // ids 20 and 62, so any difference among the three lies in how NetworkModule configures
        // each one.
        return (T) NetworkModule_ProvidesForageRetrofitFactory.providesForageRetrofit(singletonC.networkModule, singletonC.providesOkHttpClientProvider.get(), singletonC.provideGsonProvider.get());

        case 41: // com.belvevex.android.data.repository.interfaces.OrdersRepository 
        // Needs the V2 client and ResourceProvider. PickupsRepositoryImpl at id 56 and
        // ReceiptsFragment both receive this cached instance.
        return (T) RepositoryModule_ProvidesOrdersRepository$app_productionReleaseFactory.providesOrdersRepository$app_productionRelease(singletonC.repositoryModule, singletonC.provideApiV2ServiceProvider.get(), singletonC.bindsResourceProvider.get());

        case 42: // com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentSharedPreferences 
        // Consent preferences come from AppModule and the application context.
        // ConsentManagementViewModel and DeveloperSettingsFragment share the cached result.
        return (T) AppModule_ProvideConsentSharedPreferences$app_productionReleaseFactory.provideConsentSharedPreferences$app_productionRelease(singletonC.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 43: // com.belvevex.android.data.repository.FeatureProvideRepositoryImpl 
        return (T) new FeatureProvideRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 44: // com.belvevex.android.v2.fragments.cards.addcard.data.validation.AddPaymentCardValidatorImpl 
        // The validator receives the cached CardTypeProvider, so both the validator and any other
        // user of CardTypeProvider see one instance.
        return (T) new AddPaymentCardValidatorImpl(singletonC.bindsResourceProvider.get(), singletonC.cardTypeProvider.get());

        case 45: // com.belvevex.android.v2.fragments.cards.addcard.data.validation.CardTypeProviderImpl 
        return (T) new CardTypeProviderImpl();

        case 46: // com.belvevex.android.data.repository.interfaces.SocialAuthRepository 
        // Requests UserRepository (id 47) and UserPreferencesRepository (id 18) among its five
        // dependencies. Its first build can therefore construct most of the network stack.
        return (T) RepositoryModule_ProvideSocialAuthRepository$app_productionReleaseFactory.provideSocialAuthRepository$app_productionRelease(singletonC.repositoryModule, singletonC.providesUserRepository$app_productionReleaseProvider.get(), singletonC.providesUserEngagementService$app_productionReleaseProvider.get(), singletonC.provideUserStorageProvider.get(), singletonC.bindsPaymentCardsDataRepositoryProvider.get(), singletonC.providesUserPreferencesRepository$app_productionReleaseProvider.get());

        case 47: // com.belvevex.android.data.repository.interfaces.UserRepository 
        // UserRepository is a dependency of the social auth (46) and email auth (51) repositories
        // and of SplashScreenViewModel. Because it is cached, they all share it.
        return (T) RepositoryModule_ProvidesUserRepository$app_productionReleaseFactory.providesUserRepository$app_productionRelease(singletonC.repositoryModule, singletonC.provideUserStorageProvider.get(), singletonC.provideApiV2ServiceProvider.get(), singletonC.bindsResourceProvider.get(), singletonC.bindsPaymentCardsDataRepositoryProvider.get());

        case 48: // com.belvevex.android.mParticle.FFMParticle 
        // Built from AppModule alone. Only ConsentManagementViewModel reads the cached result.
        return (T) AppModule_GetFFMParticle$app_productionReleaseFactory.getFFMParticle$app_productionRelease(singletonC.appModule);

        case 49: // com.belvevex.android.utils.ConsentHelper 
        return (T) ApplicationModule_ProvideConsentHelperFactory.provideConsentHelper(singletonC.applicationModule);

        case 50: // kotlinx.coroutines.CoroutineDispatcher 
        return (T) AppModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher(singletonC.appModule);

        case 51: // com.belvevex.android.data.repository.interfaces.EmailAuthRepository 
        // Takes six dependencies, including UserRepository and UserPreferencesRepository. The
        // email auth, forgot password and sign-up view models share the cached result.
        return (T) RepositoryModule_ProvideEmailAuthRepository$app_productionReleaseFactory.provideEmailAuthRepository$app_productionRelease(singletonC.repositoryModule, singletonC.providesUserRepository$app_productionReleaseProvider.get(), singletonC.provideUserStorageProvider.get(), singletonC.bindAppUserOnboardingRepoProvider.get(), singletonC.providesUserEngagementService$app_productionReleaseProvider.get(), singletonC.bindsPaymentCardsDataRepositoryProvider.get(), singletonC.providesUserPreferencesRepository$app_productionReleaseProvider.get());

        case 52: // com.belvevex.android.utils.ValidationHelper 
        return (T) UtilsModule_ProvideValidationHelper$app_productionReleaseFactory.provideValidationHelper$app_productionRelease(singletonC.utilsModule);

        case 53: // com.belvevex.android.v2.mvvm.GlobalRepositoryImpl 
        return (T) new GlobalRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 54: // com.belvevex.android.v2.fragments.thanksscreen.data.ThankRepositoryImpl 
        // Needs the cached EbtBalanceRepository, so the first request also builds ids 38 to 40 if
        // they are not yet cached.
        return (T) new ThankRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.bindsEbtBalanceRepositoryProvider.get());

        case 55: // com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsRepositoryImpl 
        // Takes the main dispatcher directly. Its cached interface wrapper is read only by
        // PaymentCardsViewModel.
        return (T) new PaymentCardsRepositoryImpl(singletonC.bindsEbtBalanceRepositoryProvider.get(), singletonC.provideUserStorageProvider.get(), singletonC.bindsPaymentCardsDataRepositoryProvider.get(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(singletonC.dispatcherModule));

        case 56: // com.belvevex.android.v3.shopper.viewmodels.pickups.PickupsRepositoryImpl 
        // Built over the cached OrdersRepository from id 41, so pickups and receipts data come
        // from one repository instance.
        return (T) new PickupsRepositoryImpl(singletonC.providesOrdersRepository$app_productionReleaseProvider.get(), singletonC.bindsResourceProvider.get());

        case 57: // com.belvevex.android.data.repository.interfaces.PushAndEmailRepository 
        return (T) RepositoryModule_ProvidePushAndEmailRepository$app_productionReleaseFactory.providePushAndEmailRepository$app_productionRelease(singletonC.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideApiV2ServiceProvider.get(), singletonC.bindsResourceProvider.get(), singletonC.provideUserStorageProvider.get());

        case 58: // com.belvevex.android.v2.fragments.receiptDetail.model.repository.ReceiptDetailRepositoryImpl 
        return (T) new ReceiptDetailRepositoryImpl(singletonC.bindsEbtBalanceRepositoryProvider.get(), singletonC.provideUserStorageProvider.get());

        case 59: // com.belvevex.android.data.repository.interfaces.SocialSignUpRepository 
        return (T) RepositoryModule_ProvideSocialSignUpDetailsRepository$app_productionReleaseFactory.provideSocialSignUpDetailsRepository$app_productionRelease(singletonC.repositoryModule, singletonC.bindAppUserOnboardingRepoProvider.get(), singletonC.providesUserEngagementService$app_productionReleaseProvider.get(), singletonC.provideUserStorageProvider.get());

        case 60: // com.belvevex.android.data.repository.interfaces.StoreRepository 
        // StoreRepository is the only binding built over the V1 client. Requesting it builds ids
        // 61 and 62, and the shared OkHttpClient and Gson if needed.
        return (T) RepositoryModule_ProvidesStoreRepository$app_productionReleaseFactory.providesStoreRepository$app_productionRelease(singletonC.repositoryModule, singletonC.provideApiV1ServiceProvider.get());

        case 61: // com.belvevex.android.data.api.FFApiClientV1 
        return (T) NetworkModule_ProvideApiV1ServiceFactory.provideApiV1Service(singletonC.networkModule, singletonC.providesRetrofitV1Provider.get());

        case 62: // retrofit2.Retrofit 
        return (T) NetworkModule_ProvidesRetrofitV1Factory.providesRetrofitV1(singletonC.networkModule, singletonC.providesOkHttpClientProvider.get(), singletonC.provideGsonProvider.get());

        case 63: // com.belvevex.android.v2.fragments.storesMap.data.StoresMapRepositoryImpl 
        // No dependencies. The cached interface wrapper makes it one shared instance for the v2
        // StoresMapViewModel.
        return (T) new StoresMapRepositoryImpl();

        // Reached only if a provider was created with an id that has no case. The AssertionError
        // carries that id.
        default: throw new AssertionError(id);
      }
    }
  }

  // Takes no inputs. Every build() makes a fresh retained component bound to this application
  // component.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    /**
     * Set by service() and required by build(). A build() without a prior service() call throws
     * IllegalStateException.
     */
    private Service service;

    private ServiceCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects a null Service with NullPointerException at this call rather than later at
      // build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Lives across configuration changes of one activity. It caches one ActivityRetainedLifecycle
  // and creates activity component builders that carry both this object and the application
  // component.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck gives each retained component exactly one ActivityRetainedLifecycle, however
      // often getActivityRetainedLifecycle is called.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder. All activity components built from it share this retained
      // component and its lifecycle.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Same switching scheme as the application-level provider, but with a single binding. Any id
     * other than 0 throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only the parent reference. The Service passed in is not stored, and this class declares
  // no bindings or inject methods of its own.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }
  }

  // Created once per ViewModelCBuilder.build(). It supplies the map from view-model class names to
  // providers. The view-model providers are not wrapped in DoubleCheck, so each get() constructs a
  // new view model. The EBT validator and repository, by contrast, are cached for the life of this
  // component instance.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Raw EBT validator provider, read only by the cached wrapper below. A new ViewModelCImpl
     * therefore gets its own validator, while repeated requests inside one instance share it.
     */
    private Provider<EbtNumberValidatorImpl> ebtNumberValidatorImplProvider;

    private Provider<EbtNumberValidator> bindAddEbtValidatorProvider;

    /**
     * Raw EBT card repository provider, cached per ViewModelCImpl by the wrapper below. It is
     * built from application-wide singletons, so only the repository object itself is per
     * component.
     */
    private Provider<AddEbtCardRepositoryImpl> addEbtCardRepositoryImplProvider;

    private Provider<AddEbtCardRepository> bindEbtRepositoryProvider;

    private Provider<AddEbtCardModel> addEbtCardModelProvider;

    private Provider<AddPaymentCardModel> addPaymentCardModelProvider;

    private Provider<AuthMethodViewModel> authMethodViewModelProvider;

    private Provider<ConfirmCheckoutViewModel> confirmCheckoutViewModelProvider;

    private Provider<ConsentManagementViewModel> consentManagementViewModelProvider;

    private Provider<EmailAuthViewModel> emailAuthViewModelProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    private Provider<GlobalViewModel> globalViewModelProvider;

    private Provider<OrderConfirmationViewModel> orderConfirmationViewModelProvider;

    private Provider<PaymentCardsViewModel> paymentCardsViewModelProvider;

    private Provider<PickupsViewModel> pickupsViewModelProvider;

    private Provider<PushAndEmailExistingUserViewModel> pushAndEmailExistingUserViewModelProvider;

    private Provider<PushAndEmailViewModel> pushAndEmailViewModelProvider;

    private Provider<ReceiptDetailViewModel> receiptDetailViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<SocialSignUpViewModel> socialSignUpViewModelProvider;

    private Provider<SplashScreenViewModel> splashScreenViewModelProvider;

    private Provider<StoreDetailsViewModel> storeDetailsViewModelProvider;

    private Provider<StoresMapViewModel> storesMapViewModelProvider;

    /**
     * Fully qualified because the v3 class has the same simple name as the v2 StoresMapViewModel
     * above. The view-model map also keeps them apart by their full names.
     */
    private Provider<com.belvevex.android.v3.shopper.viewmodels.storesMap.StoresMapViewModel> v3StoresMapViewModelProvider;

    private ViewModelCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Each raw provider must be assigned before the line that wraps it, because the wrapper
      // receives the field's current value.
      this.ebtNumberValidatorImplProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.bindAddEbtValidatorProvider = DoubleCheck.provider((Provider) ebtNumberValidatorImplProvider);
      this.addEbtCardRepositoryImplProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.bindEbtRepositoryProvider = DoubleCheck.provider((Provider) addEbtCardRepositoryImplProvider);
      // Id 0 builds AddEbtCardModel from the two cached fields above. Ids 1 and 2 are helpers it
      // needs rather than view models, which is why the view-model ids continue at 3.
      this.addEbtCardModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.addPaymentCardModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.authMethodViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.confirmCheckoutViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.consentManagementViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.emailAuthViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.globalViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.orderConfirmationViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.paymentCardsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.pickupsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.pushAndEmailExistingUserViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.pushAndEmailViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.receiptDetailViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.signUpViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.socialSignUpViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.splashScreenViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.storeDetailsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.storesMapViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.v3StoresMapViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Holds 21 entries, matching the expected size given to the builder, one for each view-model
      // provider. Keys are fully qualified class names, so the two StoresMapViewModel classes do
      // not collide. Guava's ImmutableMap builder throws IllegalArgumentException at build() if a
      // key is added twice.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(21).put("com.belvevex.android.v2.fragments.cards.addEbt.model.AddEbtCardModel", (Provider) addEbtCardModelProvider).put("com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardModel", (Provider) addPaymentCardModelProvider).put("com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodViewModel", (Provider) authMethodViewModelProvider).put("com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModel", (Provider) confirmCheckoutViewModelProvider).put("com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementViewModel", (Provider) consentManagementViewModelProvider).put("com.belvevex.android.presentation.ui.auth.emailauth.EmailAuthViewModel", (Provider) emailAuthViewModelProvider).put("com.belvevex.android.presentation.ui.auth.forgotpassword.ForgotPasswordViewModel", (Provider) forgotPasswordViewModelProvider).put("com.belvevex.android.v2.mvvm.GlobalViewModel", (Provider) globalViewModelProvider).put("com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationViewModel", (Provider) orderConfirmationViewModelProvider).put("com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsViewModel", (Provider) paymentCardsViewModelProvider).put("com.belvevex.android.v3.shopper.viewmodels.pickups.PickupsViewModel", (Provider) pickupsViewModelProvider).put("com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser.PushAndEmailExistingUserViewModel", (Provider) pushAndEmailExistingUserViewModelProvider).put("com.belvevex.android.presentation.ui.onboard.pushandemailpermission.PushAndEmailViewModel", (Provider) pushAndEmailViewModelProvider).put("com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailViewModel", (Provider) receiptDetailViewModelProvider).put("com.belvevex.android.v2.fragments.menu.settings.ui.SettingsViewModel", (Provider) settingsViewModelProvider).put("com.belvevex.android.presentation.ui.auth.signup.SignUpViewModel", (Provider) signUpViewModelProvider).put("com.belvevex.android.presentation.ui.auth.socialsignup.SocialSignUpViewModel", (Provider) socialSignUpViewModelProvider).put("com.belvevex.android.presentation.ui.splash.SplashScreenViewModel", (Provider) splashScreenViewModelProvider).put("com.belvevex.android.presentation.ui.storedetails.StoreDetailsViewModel", (Provider) storeDetailsViewModelProvider).put("com.belvevex.android.v2.fragments.storesMap.StoresMapViewModel", (Provider) storesMapViewModelProvider).put("com.belvevex.android.v3.shopper.viewmodels.storesMap.StoresMapViewModel", (Provider) v3StoresMapViewModelProvider).build();
    }

    /**
     * Switching provider for the view-model component. Besides the application component, it keeps
     * the retained and view-model components so that branches can read the EBT helpers cached per
     * ViewModelCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.belvevex.android.v2.fragments.cards.addEbt.model.AddEbtCardModel 
          // Reads the EBT validator and repository cached in this ViewModelCImpl. Two
          // AddEbtCardModel instances from the same component share those helpers, while models
          // from different components do not.
          return (T) new AddEbtCardModel(viewModelCImpl.bindAddEbtValidatorProvider.get(), viewModelCImpl.bindEbtRepositoryProvider.get());

          case 1: // com.belvevex.android.v2.fragments.cards.addEbt.model.validation.EbtNumberValidatorImpl 
          return (T) new EbtNumberValidatorImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

          case 2: // com.belvevex.android.v2.fragments.cards.addEbt.model.repository.AddEbtCardRepositoryImpl 
          // Five application-wide singletons go into this repository. Only the repository object
          // is tied to this view-model component.
          return (T) new AddEbtCardRepositoryImpl(singletonC.provideUserStorageProvider.get(), singletonC.provideForageClientProvider.get(), singletonC.bindsEbtBalanceRepositoryProvider.get(), singletonC.bindsPaymentCardsDataRepositoryProvider.get(), singletonC.providesUserEngagementService$app_productionReleaseProvider.get());

          case 3: // com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardModel 
          // Calls the unscoped addPaymentCardRepository, so each AddPaymentCardModel receives a
          // new AddPaymentCardRepository but the shared validator.
          return (T) new AddPaymentCardModel(singletonC.addPaymentCardRepository(), singletonC.addPaymentCardValidatorProvider.get());

          case 4: // com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodViewModel 
          // Mixes the error reporting service, social auth repository, engagement repository and
          // payment card data. The first build can construct the user and user-preferences graph
          // through id 46.
          return (T) new AuthMethodViewModel(singletonC.providersErrorReportingService$app_productionReleaseProvider.get(), singletonC.provideSocialAuthRepository$app_productionReleaseProvider.get(), singletonC.bindUserEngagementRepoProvider.get(), singletonC.bindsPaymentCardsDataRepositoryProvider.get());

          case 5: // com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModel 
          return (T) new ConfirmCheckoutViewModel(singletonC.bindsConfirmCheckoutRepositoryV2Provider.get(), singletonC.bindsResourceProvider.get());

          case 6: // com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementViewModel 
          // Takes ten application-wide dependencies. It is the only reader of FFMParticle,
          // ConsentHelper and the AppModule coroutine dispatcher.
          return (T) new ConsentManagementViewModel(singletonC.provideLoggerProvider.get(), singletonC.provideUserStorageProvider.get(), singletonC.provideAdvertisingIdProvider$app_productionReleaseProvider.get(), singletonC.provideConsentSharedPreferences$app_productionReleaseProvider.get(), singletonC.providesUserEngagementService$app_productionReleaseProvider.get(), singletonC.bindAppUserOnboardingRepoProvider.get(), singletonC.providersErrorReportingService$app_productionReleaseProvider.get(), singletonC.getFFMParticle$app_productionReleaseProvider.get(), singletonC.provideConsentHelperProvider.get(), singletonC.provideCoroutineDispatcherProvider.get());

          case 7: // com.belvevex.android.presentation.ui.auth.emailauth.EmailAuthViewModel 
          return (T) new EmailAuthViewModel(singletonC.provideEmailAuthRepository$app_productionReleaseProvider.get(), singletonC.providersErrorReportingService$app_productionReleaseProvider.get(), singletonC.provideValidationHelper$app_productionReleaseProvider.get(), singletonC.bindUserEngagementRepoProvider.get());

          case 8: // com.belvevex.android.presentation.ui.auth.forgotpassword.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(singletonC.provideEmailAuthRepository$app_productionReleaseProvider.get(), singletonC.providersErrorReportingService$app_productionReleaseProvider.get(), singletonC.provideValidationHelper$app_productionReleaseProvider.get());

          case 9: // com.belvevex.android.v2.mvvm.GlobalViewModel 
          return (T) new GlobalViewModel(singletonC.provideUserStorageProvider.get(), singletonC.bindsGlobalRepositoryProvider.get());

          case 10: // com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationViewModel 
          return (T) new OrderConfirmationViewModel(singletonC.bindsThankRepositoryProvider.get(), singletonC.provideUserStorageProvider.get());

          case 11: // com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsViewModel 
          return (T) new PaymentCardsViewModel(singletonC.bindsPaymentCardsRepositoryProvider.get());

          case 12: // com.belvevex.android.v3.shopper.viewmodels.pickups.PickupsViewModel 
          return (T) new PickupsViewModel(singletonC.providePickupsRepositoryProvider.get());

          case 13: // com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser.PushAndEmailExistingUserViewModel 
          // Receives PermissionManager, which is built from the AppModule Context at id 32,
          // together with the push-and-email existing-user repository and the user preferences
          // repository.
          return (T) new PushAndEmailExistingUserViewModel(singletonC.providePermissionManagerProvider.get(), singletonC.providePushAndEmailExistingUserRepository$app_productionReleaseProvider.get(), singletonC.bindAppUserOnboardingRepoProvider.get(), singletonC.providesUserEngagementService$app_productionReleaseProvider.get(), singletonC.provideUserStorageProvider.get(), singletonC.providesUserPreferencesRepository$app_productionReleaseProvider.get());

          case 14: // com.belvevex.android.presentation.ui.onboard.pushandemailpermission.PushAndEmailViewModel 
          return (T) new PushAndEmailViewModel(singletonC.providePermissionManagerProvider.get(), singletonC.providePushAndEmailRepository$app_productionReleaseProvider.get(), singletonC.providesUserEngagementService$app_productionReleaseProvider.get(), singletonC.providersErrorReportingService$app_productionReleaseProvider.get(), singletonC.bindAppUserOnboardingRepoProvider.get(), singletonC.providesUserPreferencesRepository$app_productionReleaseProvider.get(), singletonC.provideUserStorageProvider.get());

          case 15: // com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailViewModel 
          return (T) new ReceiptDetailViewModel(singletonC.bindReceiptDetailRepositoryProvider.get(), singletonC.bindsEbtBalanceRepositoryProvider.get());

          case 16: // com.belvevex.android.v2.fragments.menu.settings.ui.SettingsViewModel 
          // Receives both CommonFeatureStatusProvider and FeatureProviderRepository, plus the
          // settings and user preferences repositories, all from application-wide caches.
          return (T) new SettingsViewModel(singletonC.providePermissionManagerProvider.get(), singletonC.provideSettingsRepositoryProvider.get(), singletonC.provideCommonFeatureProvider.get(), singletonC.bindFeatureProviderRepoProvider.get(), singletonC.providesUserEngagementService$app_productionReleaseProvider.get(), singletonC.providesUserPreferencesRepository$app_productionReleaseProvider.get(), singletonC.bindAppUserOnboardingRepoProvider.get());

          case 17: // com.belvevex.android.presentation.ui.auth.signup.SignUpViewModel 
          return (T) new SignUpViewModel(singletonC.provideEmailAuthRepository$app_productionReleaseProvider.get(), singletonC.providersErrorReportingService$app_productionReleaseProvider.get(), singletonC.provideValidationHelper$app_productionReleaseProvider.get());

          case 18: // com.belvevex.android.presentation.ui.auth.socialsignup.SocialSignUpViewModel 
          return (T) new SocialSignUpViewModel(singletonC.provideSocialSignUpDetailsRepository$app_productionReleaseProvider.get(), singletonC.providersErrorReportingService$app_productionReleaseProvider.get(), singletonC.provideValidationHelper$app_productionReleaseProvider.get());

          case 19: // com.belvevex.android.presentation.ui.splash.SplashScreenViewModel 
          // Eight dependencies, including UserRepository, AppVersionHelper and the settings
          // repository. Creating the splash view model on a fresh component can therefore build
          // much of the graph, the network stack included.
          return (T) new SplashScreenViewModel(singletonC.providesUserRepository$app_productionReleaseProvider.get(), singletonC.providesUserEngagementService$app_productionReleaseProvider.get(), singletonC.bindUserEngagementRepoProvider.get(), singletonC.providersErrorReportingService$app_productionReleaseProvider.get(), singletonC.provideAppVersionHelperProvider.get(), singletonC.bindAppUserOnboardingRepoProvider.get(), singletonC.provideSettingsRepositoryProvider.get(), singletonC.bindsPaymentCardsDataRepositoryProvider.get());

          case 20: // com.belvevex.android.presentation.ui.storedetails.StoreDetailsViewModel 
          return (T) new StoreDetailsViewModel(singletonC.providesStoreRepository$app_productionReleaseProvider.get());

          case 21: // com.belvevex.android.v2.fragments.storesMap.StoresMapViewModel 
          // Shares the cached v2 StoresMapRepository and EbtBalanceRepository with every other v2
          // StoresMapViewModel.
          return (T) new StoresMapViewModel(singletonC.bindsStoresMapRepositoryProvider.get(), singletonC.bindsEbtBalanceRepositoryProvider.get(), singletonC.provideUserStorageProvider.get(), singletonC.provideLoggerProvider.get());

          case 22: // com.belvevex.android.v3.shopper.viewmodels.storesMap.StoresMapViewModel 
          // Builds its repository inline with new, so each v3 StoresMapViewModel gets its own
          // repository from the v3 package, unlike the v2 view model at id 21, which shares a
          // cached repository.
          return (T) new com.belvevex.android.v3.shopper.viewmodels.storesMap.StoresMapViewModel(new com.belvevex.android.v3.shopper.repositories.StoresMapRepositoryImpl());

          // Thrown only if a provider in initialize was given an id with no case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-activity component. It injects the activity types it knows, exposes view-model keys and
  // the view-model factory, and creates fragment and view component builders that carry this
  // activity and its retained component.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * The Activity is used only to satisfy the builder. This class stores just the parent
     * components and no state derived from the activity.
     */
    private ActivityCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Several activity types have empty inject methods like this one. Hilt still calls them, and
     * they set nothing.
     */
    @Override
    public void injectGuestActivity(GuestActivity guestActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
      // MainActivity gets the cached UserEngagementRepository, so its first injection may build
      // the chain traced at id 12.
      injectMainActivity2(arg0);
    }

    @Override
    public void injectAuthActivity(AuthActivity authActivity) {
    }

    @Override
    public void injectPickupDetailsActivity(PickupDetailsActivity pickupDetailsActivity) {
    }

    /**
     * Sets a single member from the application-wide error reporting provider, so this activity
     * shares the instance the App received.
     */
    @Override
    public void injectSplashActivity(SplashActivity arg0) {
      // The older splash, which the partner app's sign-out opens.
      SplashActivity_MembersInjector.injectErrorReportingService(arg0, singletonC.providersErrorReportingService$app_productionReleaseProvider.get());
    }

    /**
     * The older sign-up, which the older login screen opens; nothing is injected into it.
     */
    @Override
    public void injectSignUpUserActivity(SignUpUserActivity signUpUserActivity) {
    }

    @Override
    public void injectOnboardActivity(OnboardActivity onboardActivity) {
    }

    /**
     * SplashScreenActivity gets the cached AppUserOnboardingRepository, built at id 10 over
     * UserStorage.
     */
    @Override
    public void injectSplashScreenActivity(SplashScreenActivity arg0) {
      injectSplashScreenActivity2(arg0);
    }

    /**
     * Builds a new factory on each call from the Application, the view-model key set and a fresh
     * ViewModelCBuilder. That builder is tied to this activity's retained component, so view
     * models created through it reach the same application-wide instances.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // A view-model class is served from the view-model map only when its key also appears in
      // this set. Adding a view model therefore needs an entry both here and in
      // getHiltViewModelMap.
      return ImmutableSet.<String>of(AddEbtCardModel_HiltModules_KeyModule_ProvideFactory.provide(), AddPaymentCardModel_HiltModules_KeyModule_ProvideFactory.provide(), AuthMethodViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConfirmCheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConsentManagementViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EmailAuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GlobalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentCardsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PickupsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PushAndEmailExistingUserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PushAndEmailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReceiptDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SocialSignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StoreDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StoresMapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.belvevex.android.v3.shopper.viewmodels.storesMap.StoresMapViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder on each call. Each builder's build() yields a separate ViewModelCImpl with
      // its own cached EBT helpers.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment builders carry this activity component, so fragments inherit its view-model
      // factory through delegation.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Only one member is set; any other members of MainActivity are outside this component.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectEngagementRepository(instance, singletonC.bindUserEngagementRepoProvider.get());
      return instance;
    }

    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
      SplashScreenActivity_MembersInjector.injectAppUserOnboardingRepository(instance, singletonC.bindAppUserOnboardingRepoProvider.get());
      return instance;
    }
  }

  // Per-fragment component. Most methods either do nothing or delegate to a private helper that
  // sets members from application-wide providers. The view-model factory comes from the parent
  // activity component.
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * As with activities, the Fragment is not stored. Only the parent component references are
     * kept.
     */
    private FragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fragment types with empty inject methods receive nothing from this component. Any view
     * models they use come through the activity's factory.
     */
    @Override
    public void injectAddEBTCardFragment(AddEBTCardFragment addEBTCardFragment) {
    }

    @Override
    public void injectAddPaymentCardFragment(AddPaymentCardFragment addPaymentCardFragment) {
    }

    @Override
    public void injectAuthMethodFragment(AuthMethodFragment authMethodFragment) {
    }

    @Override
    public void injectBalanceDialog(BalanceDialog balanceDialog) {
    }

    @Override
    public void injectCheckoutConfirmationFragment(
        CheckoutConfirmationFragment checkoutConfirmationFragment) {
    }

    @Override
    public void injectConsentAndTermsUpdatedFragment(
        ConsentAndTermsUpdatedFragment consentAndTermsUpdatedFragment) {
      injectConsentAndTermsUpdatedFragment2(consentAndTermsUpdatedFragment);
    }

    @Override
    public void injectConsentManagementFragment(ConsentManagementFragment consentManagementFragment) {
      injectConsentManagementFragment2(consentManagementFragment);
    }

    @Override
    public void injectEmailAuthFragment(EmailAuthFragment emailAuthFragment) {
    }

    @Override
    public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
    }

    /**
     * The guest map fragment gets the same cached store-item map as StoresMapFragment.
     */
    @Override
    public void injectGuestStoresMapFragment(GuestStoresMapFragment guestStoresMapFragment) {
      injectGuestStoresMapFragment2(guestStoresMapFragment);
    }

    @Override
    public void injectItemStore(ItemStore itemStore) {
    }

    /**
     * Empty like the other pickup and sign-up fragments. Their view models, where present, come
     * from the view-model map.
     */
    @Override
    public void injectPickupInfoFragment(PickupInfoFragment arg0) {
    }

    /**
     * The older sign-up's last step; nothing is injected into it.
     */
    @Override
    public void injectSignUpSuccessFragment(SignUpSuccessFragment signUpSuccessFragment) {
    }

    @Override
    public void injectPickupsFragment(PickupsFragment arg0) {
    }

    @Override
    public void injectProgressPurchaseDialog(ProgressPurchaseDialog progressPurchaseDialog) {
    }

    @Override
    public void injectPushAndEmailPermissionFragment(
        PushAndEmailPermissionFragment pushAndEmailPermissionFragment) {
      injectPushAndEmailPermissionFragment2(pushAndEmailPermissionFragment);
    }

    @Override
    public void injectPushAndEmailPermissionExistingUserFragment(
        PushAndEmailPermissionExistingUserFragment pushAndEmailPermissionExistingUserFragment) {
      injectPushAndEmailPermissionExistingUserFragment2(pushAndEmailPermissionExistingUserFragment);
    }

    @Override
    public void injectPurchaseErrorDialogFragment(
        PurchaseErrorDialogFragment purchaseErrorDialogFragment) {
    }

    @Override
    public void injectSetCardTypeDialog(SetCardTypeDialog setCardTypeDialog) {
    }

    @Override
    public void injectSignUpFragment(SignUpFragment signUpFragment) {
    }

    @Override
    public void injectSocialSignUpDetailsFragment(
        SocialSignUpDetailsFragment socialSignUpDetailsFragment) {
    }

    @Override
    public void injectStoreDetailsFragment(StoreDetailsFragment storeDetailsFragment) {
    }

    /**
     * ItemSubInfoHolder is injected through the fragment component and receives only
     * PermissionManager.
     */
    @Override
    public void injectItemSubInfoHolder(ItemSubInfoHolder arg0) {
      injectItemSubInfoHolder2(arg0);
    }

    @Override
    public void injectFoodDetailsFragment(FoodDetailsFragment arg0) {
      injectFoodDetailsFragment2(arg0);
    }

    @Override
    public void injectStoresMapFragment(StoresMapFragment arg0) {
      injectStoresMapFragment2(arg0);
    }

    @Override
    public void injectRedeemPromoCodeFragment(RedeemPromoCodeFragment arg0) {
      injectRedeemPromoCodeFragment2(arg0);
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment arg0) {
    }

    @Override
    public void injectSelectCardFragment(SelectCardFragment arg0) {
      injectSelectCardFragment2(arg0);
    }

    @Override
    public void injectPaymentCardsFragmentRef(PaymentCardsFragmentRef arg0) {
      // Each injection hands PaymentCardsFragmentRef a new ZendeskManager rather than a shared
      // one.
      injectPaymentCardsFragmentRef2(arg0);
    }

    @Override
    public void injectReceiptsFragment(ReceiptsFragment arg0) {
      injectReceiptsFragment2(arg0);
    }

    @Override
    public void injectRewardsFragmentV2(RewardsFragmentV2 arg0) {
      injectRewardsFragmentV22(arg0);
    }

    @Override
    public void injectUserMenuFragment(UserMenuFragment arg0) {
      injectUserMenuFragment2(arg0);
    }

    @Override
    public void injectDeveloperSettingsFragment(DeveloperSettingsFragment arg0) {
      injectDeveloperSettingsFragment2(arg0);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment arg0) {
      injectSettingsFragment2(arg0);
    }

    @Override
    public void injectReceiptDetailsFragment(ReceiptDetailsFragment arg0) {
      injectReceiptDetailsFragment2(arg0);
    }

    @Override
    public void injectOrderConfirmationFragment(OrderConfirmationFragment arg0) {
      injectOrderConfirmationFragment2(arg0);
    }

    /**
     * Delegates to the activity component, which builds a new factory on each call. A fragment and
     * its activity therefore use separate factory objects over the same key set and bindings.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Carries this fragment component so that views inside the fragment know their owning
      // fragment.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Gets the cached FeatureStatusProvider and the shared store-item map.
     */
    private GuestStoresMapFragment injectGuestStoresMapFragment2(
        GuestStoresMapFragment instance) {
      GuestStoresMapFragment_MembersInjector.injectFeatureStatusProvider(instance, singletonC.provideFeatureManagerProvider.get());
      GuestStoresMapFragment_MembersInjector.injectCachedStoresItemMap(instance, singletonC.provideStoresItemCachedMapProvider.get());
      return instance;
    }

    /**
     * Sets five members, all from application-wide caches. The user preferences one may build the
     * network stack on a fresh component.
     */
    private ConsentAndTermsUpdatedFragment injectConsentAndTermsUpdatedFragment2(
        ConsentAndTermsUpdatedFragment instance) {
      ConsentAndTermsUpdatedFragment_MembersInjector.injectErrorReportingService(instance, singletonC.providersErrorReportingService$app_productionReleaseProvider.get());
      ConsentAndTermsUpdatedFragment_MembersInjector.injectCommonFeatureStatusProvider(instance, singletonC.provideCommonFeatureProvider.get());
      ConsentAndTermsUpdatedFragment_MembersInjector.injectAppUserOnboardingRepository(instance, singletonC.bindAppUserOnboardingRepoProvider.get());
      ConsentAndTermsUpdatedFragment_MembersInjector.injectUserPreferencesRepository(instance, singletonC.providesUserPreferencesRepository$app_productionReleaseProvider.get());
      ConsentAndTermsUpdatedFragment_MembersInjector.injectUserStorage(instance, singletonC.provideUserStorageProvider.get());
      return instance;
    }

    private ConsentManagementFragment injectConsentManagementFragment2(
        ConsentManagementFragment instance) {
      ConsentManagementFragment_MembersInjector.injectErrorReportingService(instance, singletonC.providersErrorReportingService$app_productionReleaseProvider.get());
      ConsentManagementFragment_MembersInjector.injectCommonFeatureStatusProvider(instance, singletonC.provideCommonFeatureProvider.get());
      return instance;
    }

    private PushAndEmailPermissionFragment injectPushAndEmailPermissionFragment2(
        PushAndEmailPermissionFragment instance) {
      PushAndEmailPermissionFragment_MembersInjector.injectUserPreferencesRepository(instance, singletonC.providesUserPreferencesRepository$app_productionReleaseProvider.get());
      PushAndEmailPermissionFragment_MembersInjector.injectUserStorage(instance, singletonC.provideUserStorageProvider.get());
      PushAndEmailPermissionFragment_MembersInjector.injectAppUserOnboardingRepository(instance, singletonC.bindAppUserOnboardingRepoProvider.get());
      return instance;
    }

    /**
     * Receives the same three members as the new-user push-and-email fragment, from the same
     * cached instances.
     */
    private PushAndEmailPermissionExistingUserFragment injectPushAndEmailPermissionExistingUserFragment2(
        PushAndEmailPermissionExistingUserFragment instance) {
      PushAndEmailPermissionExistingUserFragment_MembersInjector.injectUserPreferencesRepository(instance, singletonC.providesUserPreferencesRepository$app_productionReleaseProvider.get());
      PushAndEmailPermissionExistingUserFragment_MembersInjector.injectUserStorage(instance, singletonC.provideUserStorageProvider.get());
      PushAndEmailPermissionExistingUserFragment_MembersInjector.injectAppUserOnboardingRepository(instance, singletonC.bindAppUserOnboardingRepoProvider.get());
      return instance;
    }

    private ItemSubInfoHolder injectItemSubInfoHolder2(ItemSubInfoHolder instance) {
      ItemSubInfoHolder_MembersInjector.injectPermissionManager(instance, singletonC.providePermissionManagerProvider.get());
      return instance;
    }

    private FoodDetailsFragment injectFoodDetailsFragment2(FoodDetailsFragment instance) {
      FoodDetailsFragment_MembersInjector.injectUserEngagementService(instance, singletonC.providesUserEngagementService$app_productionReleaseProvider.get());
      return instance;
    }

    /**
     * Sets ten members. On a fresh component, the checkout repository (id 36) alone builds the
     * EBT, Forage and V2 network chains, and the settings and user preferences repositories add
     * the feature-status and push-and-email repositories.
     */
    private StoresMapFragment injectStoresMapFragment2(StoresMapFragment instance) {
      StoresMapFragment_MembersInjector.injectFeatureStatusProvider(instance, singletonC.provideFeatureManagerProvider.get());
      StoresMapFragment_MembersInjector.injectCachedStoresItemMap(instance, singletonC.provideStoresItemCachedMapProvider.get());
      StoresMapFragment_MembersInjector.injectAppVersionHelper(instance, singletonC.provideAppVersionHelperProvider.get());
      StoresMapFragment_MembersInjector.injectCardsDataRepository(instance, singletonC.bindsPaymentCardsDataRepositoryProvider.get());
      StoresMapFragment_MembersInjector.injectDailyEvent(instance, singletonC.provideDailyEvent$app_productionReleaseProvider.get());
      StoresMapFragment_MembersInjector.injectUserEngagementService(instance, singletonC.providesUserEngagementService$app_productionReleaseProvider.get());
      StoresMapFragment_MembersInjector.injectSettingsRepository(instance, singletonC.provideSettingsRepositoryProvider.get());
      StoresMapFragment_MembersInjector.injectCheckoutRepository(instance, singletonC.bindsConfirmCheckoutRepositoryV2Provider.get());
      StoresMapFragment_MembersInjector.injectResourceProvider(instance, singletonC.bindsResourceProvider.get());
      StoresMapFragment_MembersInjector.injectUserPreferencesRepository(instance, singletonC.providesUserPreferencesRepository$app_productionReleaseProvider.get());
      return instance;
    }

    private RedeemPromoCodeFragment injectRedeemPromoCodeFragment2(RedeemPromoCodeFragment instance) {
      RedeemPromoCodeFragment_MembersInjector.injectCheckoutRepository(instance, singletonC.bindsConfirmCheckoutRepositoryV2Provider.get());
      return instance;
    }

    private SelectCardFragment injectSelectCardFragment2(SelectCardFragment instance) {
      SelectCardFragment_MembersInjector.injectFeatureStatusProvider(instance, singletonC.provideFeatureManagerProvider.get());
      SelectCardFragment_MembersInjector.injectCardsDataRepository(instance, singletonC.bindsPaymentCardsDataRepositoryProvider.get());
      return instance;
    }

    private PaymentCardsFragmentRef injectPaymentCardsFragmentRef2(PaymentCardsFragmentRef instance) {
      // A new ZendeskManager is created at each injection. The payment cards, rewards, user menu
      // and order confirmation fragments each hold their own, with no instance shared among them.
      PaymentCardsFragmentRef_MembersInjector.injectZendeskManager(instance, new ZendeskManager());
      return instance;
    }

    private ReceiptsFragment injectReceiptsFragment2(ReceiptsFragment instance) {
      ReceiptsFragment_MembersInjector.injectUserStorage(instance, singletonC.provideUserStorageProvider.get());
      ReceiptsFragment_MembersInjector.injectOrdersRepository(instance, singletonC.providesOrdersRepository$app_productionReleaseProvider.get());
      ReceiptsFragment_MembersInjector.injectResourceProvider(instance, singletonC.bindsResourceProvider.get());
      ReceiptsFragment_MembersInjector.injectFeatureStatusProvider(instance, singletonC.provideFeatureManagerProvider.get());
      return instance;
    }

    private RewardsFragmentV2 injectRewardsFragmentV22(RewardsFragmentV2 instance) {
      RewardsFragmentV2_MembersInjector.injectFeatureStatusProvider(instance, singletonC.provideFeatureManagerProvider.get());
      RewardsFragmentV2_MembersInjector.injectZendeskManager(instance, new ZendeskManager());
      return instance;
    }

    private UserMenuFragment injectUserMenuFragment2(UserMenuFragment instance) {
      UserMenuFragment_MembersInjector.injectZendeskManager(instance, new ZendeskManager());
      return instance;
    }

    private DeveloperSettingsFragment injectDeveloperSettingsFragment2(
        DeveloperSettingsFragment instance) {
      // Eight members, including consent preferences, the advertising id repository and
      // FeatureProviderRepository, all read from the application-wide caches.
      DeveloperSettingsFragment_MembersInjector.injectUserStorage(instance, singletonC.provideUserStorageProvider.get());
      DeveloperSettingsFragment_MembersInjector.injectAaidRepository(instance, singletonC.provideAdvertisingIdProvider$app_productionReleaseProvider.get());
      DeveloperSettingsFragment_MembersInjector.injectErrorReportingService(instance, singletonC.providersErrorReportingService$app_productionReleaseProvider.get());
      DeveloperSettingsFragment_MembersInjector.injectConsentSharedPreferences(instance, singletonC.provideConsentSharedPreferences$app_productionReleaseProvider.get());
      DeveloperSettingsFragment_MembersInjector.injectAppUserOnboardingRepository(instance, singletonC.bindAppUserOnboardingRepoProvider.get());
      DeveloperSettingsFragment_MembersInjector.injectLocalFeatureProvider(instance, singletonC.bindFeatureProviderRepoProvider.get());
      DeveloperSettingsFragment_MembersInjector.injectUserPreferencesRepository(instance, singletonC.providesUserPreferencesRepository$app_productionReleaseProvider.get());
      DeveloperSettingsFragment_MembersInjector.injectDailyEvent(instance, singletonC.provideDailyEvent$app_productionReleaseProvider.get());
      return instance;
    }

    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      // The member named featureStatusProvider receives the FeatureProviderRepository binding from
      // id 43, not the FeatureStatusProvider that other fragments receive.
      SettingsFragment_MembersInjector.injectFeatureStatusProvider(instance, singletonC.bindFeatureProviderRepoProvider.get());
      SettingsFragment_MembersInjector.injectErrorReportingService(instance, singletonC.providersErrorReportingService$app_productionReleaseProvider.get());
      return instance;
    }

    private ReceiptDetailsFragment injectReceiptDetailsFragment2(ReceiptDetailsFragment instance) {
      // The member named statusProvider receives the cached FeatureStatusProvider from id 0.
      ReceiptDetailsFragment_MembersInjector.injectStatusProvider(instance, singletonC.provideFeatureManagerProvider.get());
      return instance;
    }

    private OrderConfirmationFragment injectOrderConfirmationFragment2(
        OrderConfirmationFragment instance) {
      // Like ReceiptDetailsFragment it gets FeatureStatusProvider, and like the menu fragments it
      // gets its own new ZendeskManager.
      OrderConfirmationFragment_MembersInjector.injectStatusProvider(instance, singletonC.provideFeatureManagerProvider.get());
      OrderConfirmationFragment_MembersInjector.injectZendeskManager(instance, new ZendeskManager());
      return instance;
    }
  }

  // View-in-fragment component that stores only its four parent references. The View passed in is
  // not kept, and no inject methods are declared.
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // View component under an activity that stores only its three parent references. The View passed
  // in is not kept.
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Collects the Activity before build(). Each builder carries the retained component that created
  // it.
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected here with NullPointerException. A missing call is caught by build()
      // instead.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // Collects the SavedStateHandle. It must be set before build(), which creates a new
  // ViewModelCImpl each time it is called.
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException when no SavedStateHandle was given, even though none of the
      // view models here take it as a constructor argument.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Collects the Fragment and carries the activity component that owns it.
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Collects the View and carries the fragment component, so views built from it are tied to that
  // fragment.
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Collects the View for an activity-level view component. It has no fragment parent, unlike
  // ViewWithFragmentCBuilder.
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Collects modules before build(). Each setter rejects null with NullPointerException, and
  // calling a setter twice keeps only the later module.
  public static final class Builder {
    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private ApplicationModule applicationModule;

    private AuthExecutionModule authExecutionModule;

    private DispatcherModule dispatcherModule;

    private NetworkModule networkModule;

    private PaymentModule paymentModule;

    private RepositoryModule repositoryModule;

    private ServicesModule servicesModule;

    private StorageModule storageModule;

    private StoresDataModule storesDataModule;

    private UtilsModule utilsModule;

    /**
     * Private, so callers must go through DaggerApp_HiltComponents_SingletonC.builder().
     */
    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The one module with no default. It supplies the Context and Application that much of the
     * graph needs.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder authExecutionModule(AuthExecutionModule authExecutionModule) {
      this.authExecutionModule = Preconditions.checkNotNull(authExecutionModule);
      return this;
    }

    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      this.dispatcherModule = Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    /**
     * @deprecated This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Still throws NullPointerException on a null argument, even though the argument is not
      // kept.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder storesDataModule(StoresDataModule storesDataModule) {
      this.storesDataModule = Preconditions.checkNotNull(storesDataModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    /**
     * Example: calling only applicationContextModule(...) and then build() gives a component with
     * eleven default modules. The defaults are written back into this builder's fields, so a
     * second build() reuses those module objects but creates a new component with its own
     * singletons.
     */
    public App_HiltComponents.SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException when applicationContextModule(...) was never called. The
      // modules checked before this line have already received their defaults by then.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (authExecutionModule == null) {
        this.authExecutionModule = new AuthExecutionModule();
      }
      if (dispatcherModule == null) {
        this.dispatcherModule = new DispatcherModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (storesDataModule == null) {
        this.storesDataModule = new StoresDataModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      // The argument order must match the constructor's parameter order, which differs from the
      // order of the fields it assigns.
      return new DaggerApp_HiltComponents_SingletonC(appModule, applicationContextModule, applicationModule, authExecutionModule, dispatcherModule, networkModule, paymentModule, repositoryModule, servicesModule, storageModule, storesDataModule, utilsModule);
    }
  }
}
