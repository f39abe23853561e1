/*
 * Declares the single method through which a PushAndEmailPermissionExistingUserFragment is handed
 * over for dependency injection.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser;

public interface PushAndEmailPermissionExistingUserFragment_GeneratedInjector {
  void injectPushAndEmailPermissionExistingUserFragment(
      PushAndEmailPermissionExistingUserFragment pushAndEmailPermissionExistingUserFragment);
}
