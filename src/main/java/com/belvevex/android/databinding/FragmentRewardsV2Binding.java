/*
 * Binds the views of the fragment_rewards_v2 layout to typed final fields, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order and passes them all to the private
 * constructor. The root must be a LinearLayout and is stored twice: as the private root returned
 * by getRoot and as rootRewardsLayout. If any required child is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentRewardsV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root for this field and for rootRewardsLayout,
   * so both refer to one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView codeIcon;

  @NonNull
  public final LinearLayout layoutCopy;

  @NonNull
  public final TextView programMessage;

  @NonNull
  public final MaterialButton redeemCode;

  @NonNull
  public final LinearLayout redeemLayout;

  @NonNull
  public final TextView rewardsSum;

  @NonNull
  public final LinearLayout rootRewardsLayout;

  @NonNull
  public final TextView seeHistory;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private FragmentRewardsV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView code, @NonNull ImageView codeIcon,
      @NonNull LinearLayout layoutCopy, @NonNull TextView programMessage,
      @NonNull MaterialButton redeemCode, @NonNull LinearLayout redeemLayout,
      @NonNull TextView rewardsSum, @NonNull LinearLayout rootRewardsLayout,
      @NonNull TextView seeHistory, @NonNull MaterialButton share,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.code = code;
    this.codeIcon = codeIcon;
    this.layoutCopy = layoutCopy;
    this.programMessage = programMessage;
    this.redeemCode = redeemCode;
    this.redeemLayout = redeemLayout;
    this.rewardsSum = rewardsSum;
    this.rootRewardsLayout = rootRewardsLayout;
    this.seeHistory = seeHistory;
    this.share = share;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for the root's layout params. Attaching is always
    // done by hand below, so the view is added at most once. If attachToParent is true the parent
    // must be non-null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rewards_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // stays in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The order of these lookups decides which id is reported when more than one view is
      // missing: the first failing one wins.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_icon;
      ImageView codeIcon = ViewBindings.findChildViewById(rootView, id);
      if (codeIcon == null) {
        break missingId;
      }

      id = R.id.layoutCopy;
      LinearLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.programMessage;
      TextView programMessage = ViewBindings.findChildViewById(rootView, id);
      if (programMessage == null) {
        break missingId;
      }

      id = R.id.redeem_code;
      MaterialButton redeemCode = ViewBindings.findChildViewById(rootView, id);
      if (redeemCode == null) {
        break missingId;
      }

      id = R.id.redeem_layout;
      LinearLayout redeemLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemLayout == null) {
        break missingId;
      }

      id = R.id.rewards_sum;
      TextView rewardsSum = ViewBindings.findChildViewById(rootView, id);
      if (rewardsSum == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so a layout whose root is not a
      // LinearLayout fails here with a ClassCastException rather than with the missing-view error.
      LinearLayout rootRewardsLayout = (LinearLayout) rootView;

      id = R.id.see_history;
      TextView seeHistory = ViewBindings.findChildViewById(rootView, id);
      if (seeHistory == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups above returned non-null views.
      return new FragmentRewardsV2Binding((LinearLayout) rootView, appBarLayout, code, codeIcon,
          layoutCopy, programMessage, redeemCode, redeemLayout, rewardsSum, rootRewardsLayout,
          seeHistory, share, toolbar);
    }
    // id still holds the constant of the lookup that failed. For a layout without see_history, the
    // message would end with "com.belvevex.android:id/see_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
