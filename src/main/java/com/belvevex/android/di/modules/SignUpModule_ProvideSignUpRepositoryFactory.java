package com.belvevex.android.di.modules;

import com.belvevex.android.v3.shopper.repositories.SignUpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SignUpModule_ProvideSignUpRepositoryFactory implements Factory<SignUpRepository> {
  private final SignUpModule module;

  public SignUpModule_ProvideSignUpRepositoryFactory(SignUpModule module) {
    this.module = module;
  }

  @Override
  public SignUpRepository get() {
    return provideSignUpRepository(module);
  }

  public static SignUpModule_ProvideSignUpRepositoryFactory create(SignUpModule module) {
    return new SignUpModule_ProvideSignUpRepositoryFactory(module);
  }

  public static SignUpRepository provideSignUpRepository(SignUpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpRepository());
  }
}
