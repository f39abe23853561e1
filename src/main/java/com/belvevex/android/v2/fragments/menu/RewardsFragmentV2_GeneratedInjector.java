/*
 * Declares a single entry point that takes the RewardsFragmentV2 instance whose dependencies are
 * to be set.
 */
package com.belvevex.android.v2.fragments.menu;

public interface RewardsFragmentV2_GeneratedInjector {
  void injectRewardsFragmentV2(RewardsFragmentV2 rewardsFragmentV2);
}
