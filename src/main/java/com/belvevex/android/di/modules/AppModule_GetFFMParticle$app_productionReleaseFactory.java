/*
 * Produces an FFMParticle by calling AppModule.getFFMParticle$app_productionRelease with no other
 * inputs. get() forwards to the static method, which throws NullPointerException if the module
 * returns null. Nothing is cached here, so every get() asks the module again.
 */
package com.belvevex.android.di.modules;

import com.belvevex.android.mParticle.FFMParticle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetFFMParticle$app_productionReleaseFactory implements Factory<FFMParticle> {
  private final AppModule module;

  public AppModule_GetFFMParticle$app_productionReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FFMParticle get() {
    return getFFMParticle$app_productionRelease(module);
  }

  public static AppModule_GetFFMParticle$app_productionReleaseFactory create(AppModule module) {
    return new AppModule_GetFFMParticle$app_productionReleaseFactory(module);
  }

  /**
   * The static form lets a caller that already holds the module obtain the value without building
   * a factory.
   */
  public static FFMParticle getFFMParticle$app_productionRelease(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFFMParticle$app_productionRelease());
  }
}
