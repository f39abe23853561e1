/*
 * Dagger component that supplies the same LoyaltyRepository to three loyalty view models through
 * their members injectors. The Builder takes a LoyaltyModule or makes a default one. The
 * constructor stores the module, and initialize wraps a SwitchingProvider in DoubleCheck. The
 * repository is created from the module on the first get() and is then reused by every later
 * injection from this component instance. Separate component instances each make their own
 * repository.
 */
package com.belvevex.android.di.components;

import com.belvevex.android.di.modules.LoyaltyModule;
import com.belvevex.android.di.modules.LoyaltyModule_ProvideLoyaltyRepositoryFactory;
import com.belvevex.android.v3.shopper.repositories.LoyaltyRepository;
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyAddCardViewModel;
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyAddCardViewModel_MembersInjector;
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyCardsViewModel;
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyCardsViewModel_MembersInjector;
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyViewModel;
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyViewModel_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLoyaltyComponent implements LoyaltyComponent {
  // Self-reference handed to SwitchingProvider, so the provider can read loyaltyModule when get()
  // is called.
  private final DaggerLoyaltyComponent loyaltyComponent = this;

  // Not final because initialize assigns it after construction starts. It must be set before any
  // inject call runs.
  private Provider<LoyaltyRepository> provideLoyaltyRepositoryProvider;

  private final LoyaltyModule loyaltyModule;

  private DaggerLoyaltyComponent(LoyaltyModule loyaltyModuleParam) {
    this.loyaltyModule = loyaltyModuleParam;
    // SwitchingProvider reads loyaltyModule only when get() runs, not here. Assigning the field
    // first means it is already set by then.
    initialize(loyaltyModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Same as builder().build() with no module given, so a fresh default LoyaltyModule is used.
  public static LoyaltyComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LoyaltyModule loyaltyModuleParam) {
    // DoubleCheck calls SwitchingProvider at most once and then returns that cached repository on
    // every later get().
    this.provideLoyaltyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LoyaltyRepository>(loyaltyComponent, 0));
  }

  @Override
  public void inject(LoyaltyViewModel loyaltyViewModel) {
    injectLoyaltyViewModel(loyaltyViewModel);
  }

  @Override
  public void inject(LoyaltyAddCardViewModel loyaltyAddCardViewModel) {
    injectLoyaltyAddCardViewModel(loyaltyAddCardViewModel);
  }

  @Override
  public void inject(LoyaltyCardsViewModel loyaltyCardsViewModel) {
    injectLoyaltyCardsViewModel(loyaltyCardsViewModel);
  }

  @CanIgnoreReturnValue
  private LoyaltyViewModel injectLoyaltyViewModel(LoyaltyViewModel instance) {
    // All three inject methods call the same provider, so they share one repository instance.
    LoyaltyViewModel_MembersInjector.injectLoyaltyRepository(instance, provideLoyaltyRepositoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoyaltyAddCardViewModel injectLoyaltyAddCardViewModel(LoyaltyAddCardViewModel instance) {
    LoyaltyAddCardViewModel_MembersInjector.injectLoyaltyRepository(instance, provideLoyaltyRepositoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoyaltyCardsViewModel injectLoyaltyCardsViewModel(LoyaltyCardsViewModel instance) {
    LoyaltyCardsViewModel_MembersInjector.injectLoyaltyRepository(instance, provideLoyaltyRepositoryProvider.get());
    return instance;
  }

  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerLoyaltyComponent loyaltyComponent;

    private final int id;

    SwitchingProvider(DaggerLoyaltyComponent loyaltyComponent, int id) {
      this.loyaltyComponent = loyaltyComponent;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // The id picks which binding to build. Only 0 is ever created here, and any other value
      // throws AssertionError.
      switch (id) {
        case 0: // com.belvevex.android.v3.shopper.repositories.LoyaltyRepository
        return (T) LoyaltyModule_ProvideLoyaltyRepositoryFactory.provideLoyaltyRepository(loyaltyComponent.loyaltyModule);

        default: throw new AssertionError(id);
      }
    }
  }

  public static final class Builder {
    private LoyaltyModule loyaltyModule;

    private Builder() {
    }

    public Builder loyaltyModule(LoyaltyModule loyaltyModule) {
      // checkNotNull rejects null with NullPointerException. To get the default module, skip this
      // call.
      this.loyaltyModule = Preconditions.checkNotNull(loyaltyModule);
      return this;
    }

    public LoyaltyComponent build() {
      // Falls back to a new default module when none was set, so build() always has a module to
      // pass on.
      if (loyaltyModule == null) {
        this.loyaltyModule = new LoyaltyModule();
      }
      return new DaggerLoyaltyComponent(loyaltyModule);
    }
  }
}
