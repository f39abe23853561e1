/*
 * Declares the single method through which a PushAndEmailPermissionFragment receives its injected
 * dependencies.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermission;

/**
 * The generated {@code PushAndEmailPermissionFragment} injector.
 */
public interface PushAndEmailPermissionFragment_GeneratedInjector {
  void injectPushAndEmailPermissionFragment(
      PushAndEmailPermissionFragment pushAndEmailPermissionFragment);
}
