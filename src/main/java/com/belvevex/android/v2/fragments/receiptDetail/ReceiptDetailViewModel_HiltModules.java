/*
 * Registers ReceiptDetailViewModel with Hilt's view model lookup. BindsModule maps the view model
 * under its fully qualified class name, and KeyModule contributes that same name to a set of
 * strings. Both strings must stay identical and must follow the class if it moves.
 */
package com.belvevex.android.v2.fragments.receiptDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReceiptDetailViewModel_HiltModules {
  /**
   * The private constructor means the class only serves as a container for the two modules.
   */
  private ReceiptDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailViewModel")
    public abstract ViewModel binds(ReceiptDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds exactly, or the key set and the map no longer line up.
      return "com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailViewModel";
    }
  }
}
