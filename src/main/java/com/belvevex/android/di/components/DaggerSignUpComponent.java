/*
 * Supplies the sign-up view models with one shared SignUpRepository. The Builder takes an optional
 * SignUpModule and creates a new one when none is given. The constructor stores the module, and
 * initialize wraps a SwitchingProvider in DoubleCheck, so the repository is created lazily on
 * first request and then reused. Each inject method passes that instance to its view model's
 * members injector, so all three view model types injected through one component receive the same
 * repository.
 */
package com.belvevex.android.di.components;

import com.belvevex.android.di.modules.SignUpModule;
import com.belvevex.android.di.modules.SignUpModule_ProvideSignUpRepositoryFactory;
import com.belvevex.android.v3.shopper.repositories.SignUpRepository;
import com.belvevex.android.v3.shopper.viewmodels.signup.SignUpBirthdayViewModel;
import com.belvevex.android.v3.shopper.viewmodels.signup.SignUpBirthdayViewModel_MembersInjector;
import com.belvevex.android.v3.shopper.viewmodels.signup.SignUpViewModel;
import com.belvevex.android.v3.shopper.viewmodels.signup.SignUpViewModel_MembersInjector;
import com.belvevex.android.v3.shopper.viewmodels.signup.UserLoginPasswordViewModel;
import com.belvevex.android.v3.shopper.viewmodels.signup.UserLoginPasswordViewModel_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSignUpComponent implements SignUpComponent {
  private final SignUpModule signUpModule;

  // A reference to this component, given to SwitchingProvider so it can reach signUpModule.
  private final DaggerSignUpComponent signUpComponent = this;

  // Assigned in initialize, which the constructor calls before the component escapes, so the
  // inject methods never see it unset.
  private Provider<SignUpRepository> provideSignUpRepositoryProvider;

  private DaggerSignUpComponent(SignUpModule signUpModuleParam) {
    this.signUpModule = signUpModuleParam;
    initialize(signUpModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Same as builder().build() with no module set, so it uses a fresh default SignUpModule.
  public static SignUpComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SignUpModule signUpModuleParam) {
    // Id 0 selects the repository case in SwitchingProvider.get. DoubleCheck caches the first
    // result, so the chain to the factory and the module runs once and every later get returns
    // that same object.
    this.provideSignUpRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SignUpRepository>(signUpComponent, 0));
  }

  @Override
  public void inject(SignUpViewModel viewModel) {
    injectSignUpViewModel(viewModel);
  }

  @Override
  public void inject(UserLoginPasswordViewModel viewModel) {
    injectUserLoginPasswordViewModel(viewModel);
  }

  @Override
  public void inject(SignUpBirthdayViewModel viewModel) {
    injectSignUpBirthdayViewModel(viewModel);
  }

  @CanIgnoreReturnValue
  private SignUpViewModel injectSignUpViewModel(SignUpViewModel instance) {
    // Each call to get returns the cached repository, so repeated injections do not create new
    // instances.
    SignUpViewModel_MembersInjector.injectSignUpRepository(instance, provideSignUpRepositoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserLoginPasswordViewModel injectUserLoginPasswordViewModel(
      UserLoginPasswordViewModel instance) {
    UserLoginPasswordViewModel_MembersInjector.injectSignUpRepository(instance, provideSignUpRepositoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpBirthdayViewModel injectSignUpBirthdayViewModel(SignUpBirthdayViewModel instance) {
    SignUpBirthdayViewModel_MembersInjector.injectSignUpRepository(instance, provideSignUpRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private SignUpModule signUpModule;

    private Builder() {
    }

    public Builder signUpModule(SignUpModule signUpModule) {
      // Passing null fails here with an exception. Leaving this call out instead makes build fall
      // back to a default module.
      this.signUpModule = Preconditions.checkNotNull(signUpModule);
      return this;
    }

    public SignUpComponent build() {
      if (signUpModule == null) {
        // Used when no module was supplied, which is the case for create().
        this.signUpModule = new SignUpModule();
      }
      return new DaggerSignUpComponent(signUpModule);
    }
  }

  private static final class SwitchingProvider<T extends Object> implements Provider<T> {
    private final DaggerSignUpComponent signUpComponent;

    /**
     * Selects which binding get produces. Only 0 is handled.
     */
    private final int id;

    SwitchingProvider(DaggerSignUpComponent signUpComponent, int id) {
      this.signUpComponent = signUpComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // com.belvevex.android.v3.shopper.repositories.SignUpRepository 
        // checkNotNullFromProvides makes a null return from the module's provider method fail here
        // rather than at the view model.
        return (T) SignUpModule_ProvideSignUpRepositoryFactory.provideSignUpRepository(signUpComponent.signUpModule);

        // Any other id means the wiring is inconsistent, and it is reported with that id.
        default: throw new AssertionError(id);
      }
    }
  }
}
