/*
 * Injects GuestActivity through its Hilt activity component as soon as the activity has a context,
 * and supplies Hilt's view model factory. The constructor registers the listener that triggers
 * injection. The component manager is created lazily on first use and is shared by
 * generatedComponent() and inject().
 */
package com.belvevex.android.presentation.ui.guest;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import com.belvevex.android.v2.activities.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_GuestActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a non-null read outside the lock always sees a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject() to one run per activity instance, even if the context callback fires again.
   */
  private boolean injected = false;

  Hilt_GuestActivity() {
    super();
    // Registered in the constructor, so the listener is already in place before any context can
    // become available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection runs once the activity has a base context, before GuestActivity.onCreate reads any
    // injected field.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is null, and the inner
    // check stops a second one from being created in a race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so any repeat call skips injection.
      injected = true;
      ((GuestActivity_GeneratedInjector) this.generatedComponent()).injectGuestActivity(UnsafeCasts.<GuestActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The activity variant of Hilt's factory creates Hilt view models and passes every other
    // request to the default factory from super.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
