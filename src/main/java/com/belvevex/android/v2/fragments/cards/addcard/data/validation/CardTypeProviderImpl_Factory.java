/*
 * Creates CardTypeProviderImpl, which takes no dependencies, so one stateless factory object
 * serves every caller.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data.validation;

import dagger.internal.Factory;

public final class CardTypeProviderImpl_Factory implements Factory<CardTypeProviderImpl> {
  @Override
  public CardTypeProviderImpl get() {
    return newInstance();
  }

  public static CardTypeProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardTypeProviderImpl newInstance() {
    return new CardTypeProviderImpl();
  }

  /**
   * The shared factory is built lazily, on the first create() call, through JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final CardTypeProviderImpl_Factory INSTANCE = new CardTypeProviderImpl_Factory();
  }
}
