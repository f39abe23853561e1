/*
 * Holds typed references to every view of the R.layout.fragment_confirm_checkout layout, so
 * callers can use them without their own lookups. Both inflate overloads create the view tree and
 * then hand it to bind. bind finds each required child by id, turns the three included sections
 * into their own binding objects and passes everything to the private constructor. If a required
 * view is absent, bind throws a NullPointerException naming that id instead of returning a partly
 * filled binding. Every field is final and set once, so an instance always reflects the tree it
 * was built from.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, because the constructor is private; each one pairs a
 * ConstraintLayout root with the children found beneath it.
 */
public final class FragmentConfirmCheckoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed publicly as confirmCheckoutRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final MaterialCardView cancelPaymentCard;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView closeCancelledToastImg;

  /**
   * Not a separate child: bind fills it by casting the root itself, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout confirmCheckoutRootView;

  @NonNull
  public final TextView costOfCart;

  @NonNull
  public final View fakeStatusView;

  @NonNull
  public final LinearLayout payment;

  @NonNull
  public final TextView purchase;

  @NonNull
  public final TextView screenTitle;

  /**
   * Holds a binding object, not a view: bind wraps the included view with
   * LayoutSnapOrderSummaryBinding.bind before storing it here.
   */
  @NonNull
  public final LayoutSnapOrderSummaryBinding snapOrderSummaryContent;

  @NonNull
  public final LayoutSnapPaymentMethodBinding snapPaymentMethodContent;

  @NonNull
  public final LayoutSnapPaymentSummaryBinding snapPaymentSummaryContent;

  /**
   * Only stores references; all presence checks happen in bind before this call.
   */
  private FragmentConfirmCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bar, @NonNull MaterialCardView cancelPaymentCard,
      @NonNull ImageView close, @NonNull ImageView closeCancelledToastImg,
      @NonNull ConstraintLayout confirmCheckoutRootView, @NonNull TextView costOfCart,
      @NonNull View fakeStatusView, @NonNull LinearLayout payment, @NonNull TextView purchase,
      @NonNull TextView screenTitle, @NonNull LayoutSnapOrderSummaryBinding snapOrderSummaryContent,
      @NonNull LayoutSnapPaymentMethodBinding snapPaymentMethodContent,
      @NonNull LayoutSnapPaymentSummaryBinding snapPaymentSummaryContent) {
    this.rootView = rootView;
    this.bar = bar;
    this.cancelPaymentCard = cancelPaymentCard;
    this.close = close;
    this.closeCancelledToastImg = closeCancelledToastImg;
    this.confirmCheckoutRootView = confirmCheckoutRootView;
    this.costOfCart = costOfCart;
    this.fakeStatusView = fakeStatusView;
    this.payment = payment;
    this.purchase = purchase;
    this.screenTitle = screenTitle;
    this.snapOrderSummaryContent = snapOrderSummaryContent;
    this.snapPaymentMethodContent = snapPaymentMethodContent;
    this.snapPaymentSummaryContent = snapPaymentSummaryContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentConfirmCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and inflate
    // returns the layout root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_confirm_checkout, parent, false);
    // A true attachToParent needs a non-null parent, because otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree that contains the required ids, but the root must be a
   * ConstraintLayout, since it is cast at two points below.
   */
  @NonNull
  public static FragmentConfirmCheckoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by id.
    int id;
    // When a lookup fails, the labeled block is left past the return, and id still holds the id
    // that was just tried. For example, if bar is found but cancelPaymentCard is not, id equals
    // R.id.cancelPaymentCard when the block is left.
    missingId: {
      id = R.id.bar;
      RelativeLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.cancelPaymentCard;
      MaterialCardView cancelPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (cancelPaymentCard == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeCancelledToastImg;
      ImageView closeCancelledToastImg = ViewBindings.findChildViewById(rootView, id);
      if (closeCancelledToastImg == null) {
        break missingId;
      }

      // The root itself serves as confirmCheckoutRootView, so no lookup is made. The cast throws
      // ClassCastException if the root is another type, and it only runs after the first four
      // lookups pass.
      ConstraintLayout confirmCheckoutRootView = (ConstraintLayout) rootView;

      id = R.id.costOfCart;
      TextView costOfCart = ViewBindings.findChildViewById(rootView, id);
      if (costOfCart == null) {
        break missingId;
      }

      id = R.id.fakeStatusView;
      View fakeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusView == null) {
        break missingId;
      }

      id = R.id.payment;
      LinearLayout payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.purchase;
      TextView purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.snap_order_summary_content;
      View snapOrderSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (snapOrderSummaryContent == null) {
        break missingId;
      }
      // Each included section is found as a plain View and is then turned into its own binding
      // type before the next lookup.
      LayoutSnapOrderSummaryBinding binding_snapOrderSummaryContent = LayoutSnapOrderSummaryBinding.bind(snapOrderSummaryContent);

      id = R.id.snap_payment_method_content;
      View snapPaymentMethodContent = ViewBindings.findChildViewById(rootView, id);
      if (snapPaymentMethodContent == null) {
        break missingId;
      }
      LayoutSnapPaymentMethodBinding binding_snapPaymentMethodContent = LayoutSnapPaymentMethodBinding.bind(snapPaymentMethodContent);

      id = R.id.snap_payment_summary_content;
      View snapPaymentSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (snapPaymentSummaryContent == null) {
        break missingId;
      }
      LayoutSnapPaymentSummaryBinding binding_snapPaymentSummaryContent = LayoutSnapPaymentSummaryBinding.bind(snapPaymentSummaryContent);

      // Reached only when every lookup succeeded, so each view argument is non-null, matching the
      // @NonNull fields.
      return new FragmentConfirmCheckoutBinding((ConstraintLayout) rootView, bar,
          cancelPaymentCard, close, closeCancelledToastImg, confirmCheckoutRootView, costOfCart,
          fakeStatusView, payment, purchase, screenTitle, binding_snapOrderSummaryContent,
          binding_snapPaymentMethodContent, binding_snapPaymentSummaryContent);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
