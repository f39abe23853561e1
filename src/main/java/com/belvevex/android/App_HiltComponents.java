/*
 * Defines the Dagger component tree that Hilt uses to inject the App and its activities,
 * fragments, views, services and view models. SingletonC is the root. Each nested builder module
 * names one subcomponent as its child and binds that child's Builder to Hilt's generic builder
 * type. This gives the chain SingletonC to ServiceC and ActivityRetainedC, ActivityRetainedC to
 * ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC.
 * A child sees every binding of its ancestors but not the reverse, so a module must sit at or
 * above the level of each class that needs it. The builder entry points each component implements
 * let Hilt's component managers create the next level down at runtime.
 */
package com.belvevex.android;

import com.belvevex.android.di.hilt.ActivityModule;
import com.belvevex.android.di.hilt.ApplicationModule;
import com.belvevex.android.di.hilt.AuthExecutionModule;
import com.belvevex.android.di.hilt.AuthenticationModule;
import com.belvevex.android.di.hilt.DataModule;
import com.belvevex.android.di.hilt.DispatcherModule;
import com.belvevex.android.di.hilt.FeatureModule;
import com.belvevex.android.di.hilt.NetworkModule;
import com.belvevex.android.di.hilt.ResourceModule;
import com.belvevex.android.di.hilt.StoresDataModule;
import com.belvevex.android.di.hilt.TokenModule;
import com.belvevex.android.di.modules.AddCardModule;
import com.belvevex.android.di.modules.AppModule;
import com.belvevex.android.di.modules.BindsRepositoryModule;
import com.belvevex.android.di.modules.ConfirmCheckoutModule;
import com.belvevex.android.di.modules.PaymentModule;
import com.belvevex.android.di.modules.RepositoryModule;
import com.belvevex.android.di.modules.ServicesModule;
import com.belvevex.android.di.modules.StorageModule;
import com.belvevex.android.di.modules.UserStorageModule;
import com.belvevex.android.di.modules.UtilsModule;
import com.belvevex.android.di.modules.ZendeskModule;
import com.belvevex.android.presentation.ui.auth.AuthActivity_GeneratedInjector;
import com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodViewModel_HiltModules;
import com.belvevex.android.presentation.ui.auth.emailauth.EmailAuthFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.auth.emailauth.EmailAuthViewModel_HiltModules;
import com.belvevex.android.presentation.ui.auth.forgotpassword.ForgotPasswordFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.auth.forgotpassword.ForgotPasswordViewModel_HiltModules;
import com.belvevex.android.presentation.ui.auth.signup.SignUpFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.auth.signup.SignUpViewModel_HiltModules;
import com.belvevex.android.presentation.ui.auth.socialsignup.SocialSignUpDetailsFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.auth.socialsignup.SocialSignUpViewModel_HiltModules;
import com.belvevex.android.presentation.ui.guest.GuestActivity_GeneratedInjector;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.onboard.ConsentAndTermsUpdatedFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.onboard.OnboardActivity_GeneratedInjector;
import com.belvevex.android.presentation.ui.onboard.consentmanagement.ConsentManagementFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermission.PushAndEmailPermissionFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermission.PushAndEmailViewModel_HiltModules;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser.PushAndEmailExistingUserViewModel_HiltModules;
import com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser.PushAndEmailPermissionExistingUserFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.onboard.welcome.WelcomeFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementViewModel_HiltModules;
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity_GeneratedInjector;
import com.belvevex.android.presentation.ui.splash.SplashScreenViewModel_HiltModules;
import com.belvevex.android.presentation.ui.storedetails.StoreDetailsFragment_GeneratedInjector;
import com.belvevex.android.presentation.ui.storedetails.StoreDetailsViewModel_HiltModules;
import com.belvevex.android.v2.activities.MainActivity_GeneratedInjector;
import com.belvevex.android.v2.activities.SplashActivity_GeneratedInjector;
import com.belvevex.android.v2.adapters.map.vp.ItemStore_GeneratedInjector;
import com.belvevex.android.v2.adapters.map.vp.ItemSubInfoHolder_GeneratedInjector;
import com.belvevex.android.v2.fragments.FoodDetailsFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.StoresMapFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.cards.RedeemPromoCodeFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.cards.SelectCardFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.cards.addEbt.di.AddEbtModule;
import com.belvevex.android.v2.fragments.cards.addEbt.model.AddEbtCardModel_HiltModules;
import com.belvevex.android.v2.fragments.cards.addEbt.ui.AddEBTCardFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardModel_HiltModules;
import com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModel_HiltModules;
import com.belvevex.android.v2.fragments.cards.checkout.ui.CheckoutConfirmationFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.cards.checkout.ui.ProgressPurchaseDialog_GeneratedInjector;
import com.belvevex.android.v2.fragments.cards.checkout.ui.PurchaseErrorDialogFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.cards.paymentcards.BalanceDialog_GeneratedInjector;
import com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsFragmentRef_GeneratedInjector;
import com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsViewModel_HiltModules;
import com.belvevex.android.v2.fragments.cards.paymentcards.SetCardTypeDialog_GeneratedInjector;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsModule;
import com.belvevex.android.v2.fragments.menu.ReceiptsFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.menu.RewardsFragmentV2_GeneratedInjector;
import com.belvevex.android.v2.fragments.menu.UserMenuFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.menu.developersettings.DeveloperSettingsFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.menu.settings.di.SettingsModule;
import com.belvevex.android.v2.fragments.menu.settings.ui.SettingsFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.menu.settings.ui.SettingsViewModel_HiltModules;
import com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailViewModel_HiltModules;
import com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailsFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.receiptDetail.di.ReceiptDetailsModule;
import com.belvevex.android.v2.fragments.storesMap.StoresMapViewModel_HiltModules;
import com.belvevex.android.v2.fragments.storesMap.di.StoresMapModule;
import com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationFragment_GeneratedInjector;
import com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationViewModel_HiltModules;
import com.belvevex.android.v2.fragments.thanksscreen.di.ThankModel;
import com.belvevex.android.v2.mvvm.GlobalModule;
import com.belvevex.android.v2.mvvm.GlobalViewModel_HiltModules;
import com.belvevex.android.v3.shopper.activities.PickupDetailsActivity_GeneratedInjector;
import com.belvevex.android.v3.shopper.activities.SignUpUserActivity_GeneratedInjector;
import com.belvevex.android.v3.shopper.fragments.pickups.PickupInfoFragment_GeneratedInjector;
import com.belvevex.android.v3.shopper.fragments.pickups.PickupsFragment_GeneratedInjector;
import com.belvevex.android.v3.shopper.fragments.signup.SignUpSuccessFragment_GeneratedInjector;
import com.belvevex.android.v3.shopper.viewmodels.pickups.PickupsModule;
import com.belvevex.android.v3.shopper.viewmodels.pickups.PickupsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class App_HiltComponents {
  /**
   * Private, so the holder is never instantiated and only its nested types are used.
   */
  private App_HiltComponents() {
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Singleton
  @Component(
      modules = {
          AddCardModule.class,
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          ApplicationModule.class,
          AuthExecutionModule.class,
          BindsRepositoryModule.class,
          ConfirmCheckoutModule.class,
          DataModule.class,
          DispatcherModule.class,
          FeatureModule.class,
          GlobalModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          PaymentCardsModule.class,
          PaymentModule.class,
          PickupsModule.class,
          ReceiptDetailsModule.class,
          RepositoryModule.class,
          ResourceModule.class,
          ServicesModule.class,
          SettingsModule.class,
          StorageModule.class,
          StoresDataModule.class,
          StoresMapModule.class,
          com.belvevex.android.v3.shopper.repositories.StoresMapModule.class,
          ThankModel.class,
          TokenModule.class,
          UserStorageModule.class,
          UtilsModule.class,
          ZendeskModule.class
      }
  )
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Appears in SingletonC's module list, which is what makes ServiceC a child of the root. Without
   * it, the ServiceComponentBuilderEntryPoint that SingletonC implements has no
   * ServiceComponentBuilder binding, and Dagger rejects that at build time.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceC.Builder to Hilt's generic ServiceComponentBuilder, so ServiceComponentManager
     * can ask the root for a builder by that type without knowing ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Also installed in SingletonC, this makes ActivityRetainedC a child of the root. It is the only
   * route down to the activity, fragment, view and view model levels.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Satisfies the ActivityRetainedComponentBuilderEntryPoint that SingletonC implements, so the
     * retained component is built through the generic type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installs no modules, so services see only SingletonC's bindings. It adds no injector interface
   * beyond the ServiceComponent contract.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Inherits all of its methods from ServiceComponentBuilder and adds none.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Holds each view model's KeyModule, while the matching BindsModule sits in ViewModelC below.
   * The two lists name the same view models, one for one, so a view model added or removed must be
   * changed in both. The two StoresMapViewModel_HiltModules are distinct classes: the one in the
   * v3 package is written in full to avoid clashing with the imported one. ActivityCBuilderModule
   * and ViewModelCBuilderModule make ActivityC and ViewModelC children of this level.
   */
  @Subcomponent(
      modules =  {
          AddEbtCardModel_HiltModules.KeyModule.class,
          AddPaymentCardModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AuthMethodViewModel_HiltModules.KeyModule.class,
          ConfirmCheckoutViewModel_HiltModules.KeyModule.class,
          ConsentManagementViewModel_HiltModules.KeyModule.class,
          EmailAuthViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          GlobalViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          OrderConfirmationViewModel_HiltModules.KeyModule.class,
          PaymentCardsViewModel_HiltModules.KeyModule.class,
          PickupsViewModel_HiltModules.KeyModule.class,
          PushAndEmailExistingUserViewModel_HiltModules.KeyModule.class,
          PushAndEmailViewModel_HiltModules.KeyModule.class,
          ReceiptDetailViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          SocialSignUpViewModel_HiltModules.KeyModule.class,
          SplashScreenViewModel_HiltModules.KeyModule.class,
          StoreDetailsViewModel_HiltModules.KeyModule.class,
          StoresMapViewModel_HiltModules.KeyModule.class,
          com.belvevex.android.v3.shopper.viewmodels.storesMap.StoresMapViewModel_HiltModules.KeyModule.class,
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Inherits everything from ActivityRetainedComponentBuilder. SingletonC hands it out through
    // the binding in ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Makes ActivityC a child of ActivityRetainedC. ActivityComponentManager reaches its builder
   * through the ActivityComponentBuilderEntryPoint that ActivityRetainedC implements.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Lets the activity builder be requested as ActivityComponentBuilder, the type that entry
     * point returns.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Makes ViewModelC a second child of ActivityRetainedC, a sibling of ActivityC rather than its
   * descendant. View models therefore see retained and singleton bindings but nothing installed
   * only in ActivityC, such as ActivityModule or AuthenticationModule.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Lets HiltViewModelFactory build view model components by requesting the generic
     * ViewModelComponentBuilder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installs each view model's BindsModule, which pairs with the KeyModule listed in
   * ActivityRetainedC. ViewModelFactoriesEntryPoint is how HiltViewModelFactory reads the
   * resulting bindings. AddEbtModule is the only app module at this level, so its bindings reach
   * view models alone. The sibling ActivityC, FragmentC and view components cannot see them;
   * AddEBTCardFragment, for example, cannot.
   */
  @Subcomponent(
      modules =  {
          AddEbtCardModel_HiltModules.BindsModule.class,
          AddEbtModule.class,
          AddPaymentCardModel_HiltModules.BindsModule.class,
          AuthMethodViewModel_HiltModules.BindsModule.class,
          ConfirmCheckoutViewModel_HiltModules.BindsModule.class,
          ConsentManagementViewModel_HiltModules.BindsModule.class,
          EmailAuthViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          GlobalViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          OrderConfirmationViewModel_HiltModules.BindsModule.class,
          PaymentCardsViewModel_HiltModules.BindsModule.class,
          PickupsViewModel_HiltModules.BindsModule.class,
          PushAndEmailExistingUserViewModel_HiltModules.BindsModule.class,
          PushAndEmailViewModel_HiltModules.BindsModule.class,
          ReceiptDetailViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          SocialSignUpViewModel_HiltModules.BindsModule.class,
          SplashScreenViewModel_HiltModules.BindsModule.class,
          StoreDetailsViewModel_HiltModules.BindsModule.class,
          StoresMapViewModel_HiltModules.BindsModule.class,
          com.belvevex.android.v3.shopper.viewmodels.storesMap.StoresMapViewModel_HiltModules.BindsModule.class,
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Inherits everything from ViewModelComponentBuilder and adds nothing.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Injects the eight activities whose injector interfaces it implements. Bindings from
   * ActivityModule and AuthenticationModule are visible to those activities and to the fragment
   * and view components below, but not to ViewModelC. DefaultViewModelFactories.ActivityEntryPoint
   * supplies activities with Hilt's view model factory. The fragment and view builder entry points
   * let the managers create children of each activity's component.
   */
  @Subcomponent(
      modules =  {
          ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          AuthenticationModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      }
  )
  public abstract static class ActivityC implements AuthActivity_GeneratedInjector,
      GuestActivity_GeneratedInjector,
      OnboardActivity_GeneratedInjector,
      SplashScreenActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      PickupDetailsActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      SignUpUserActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Inherits everything from ActivityComponentBuilder and adds nothing.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Makes ViewC a child of ActivityC. ViewComponentManager gets its builder through the
   * ViewComponentBuilderEntryPoint that ActivityC implements.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Exposes ViewC.Builder under the generic ViewComponentBuilder type that entry point returns.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Makes FragmentC a child of ActivityC, so every fragment sees the bindings of its host
   * activity's component.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager obtain the fragment builder as FragmentComponentBuilder
     * through ActivityC's entry point.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installs no modules and implements no injector interface, so views attached directly to an
   * activity see only activity-level and higher bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Inherits everything from ViewComponentBuilder and adds nothing.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Carries the injector interface for each fragment and dialog listed, plus ItemStore and
   * ItemSubInfoHolder from the adapters package. A new class is injected at this level only once
   * its injector interface is added here. The only module is the builder module for views inside
   * fragments, so fragments get no bindings of their own beyond ActivityC and its ancestors.
   * FragmentEntryPoint supplies fragments with the view model factory.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements AuthMethodFragment_GeneratedInjector,
      EmailAuthFragment_GeneratedInjector,
      ForgotPasswordFragment_GeneratedInjector,
      SignUpFragment_GeneratedInjector,
      SocialSignUpDetailsFragment_GeneratedInjector,
      GuestStoresMapFragment_GeneratedInjector,
      ConsentAndTermsUpdatedFragment_GeneratedInjector,
      ConsentManagementFragment_GeneratedInjector,
      PushAndEmailPermissionFragment_GeneratedInjector,
      PushAndEmailPermissionExistingUserFragment_GeneratedInjector,
      WelcomeFragment_GeneratedInjector,
      StoreDetailsFragment_GeneratedInjector,
      ItemStore_GeneratedInjector,
      ItemSubInfoHolder_GeneratedInjector,
      FoodDetailsFragment_GeneratedInjector,
      StoresMapFragment_GeneratedInjector,
      RedeemPromoCodeFragment_GeneratedInjector,
      SelectCardFragment_GeneratedInjector,
      AddEBTCardFragment_GeneratedInjector,
      AddPaymentCardFragment_GeneratedInjector,
      CheckoutConfirmationFragment_GeneratedInjector,
      ProgressPurchaseDialog_GeneratedInjector,
      PurchaseErrorDialogFragment_GeneratedInjector,
      BalanceDialog_GeneratedInjector,
      PaymentCardsFragmentRef_GeneratedInjector,
      SetCardTypeDialog_GeneratedInjector,
      ReceiptsFragment_GeneratedInjector,
      RewardsFragmentV2_GeneratedInjector,
      UserMenuFragment_GeneratedInjector,
      DeveloperSettingsFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      ReceiptDetailsFragment_GeneratedInjector,
      OrderConfirmationFragment_GeneratedInjector,
      PickupInfoFragment_GeneratedInjector,
      PickupsFragment_GeneratedInjector,
      SignUpSuccessFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Inherits everything from FragmentComponentBuilder and adds nothing.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Makes ViewWithFragmentC a child of FragmentC. ViewComponentManager reaches its builder through
   * the ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC.Builder under the generic ViewWithFragmentComponentBuilder type.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * The deepest leaf: it has no modules and no children. Views inside fragments see fragment,
   * activity, retained and singleton bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Inherits everything from ViewWithFragmentComponentBuilder and adds nothing.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
