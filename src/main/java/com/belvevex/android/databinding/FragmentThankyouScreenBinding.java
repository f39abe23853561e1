/*
 * Binds the views of the thank-you screen layout to typed fields so that callers can use them
 * without looking each one up again. The inflate methods build the view tree from
 * R.layout.fragment_thankyou_screen and pass its root to bind. bind resolves each child by id,
 * wraps each included section in that section's own binding class, and then builds the instance.
 * All fields are final and set once in the private constructor. A binding therefore exists only
 * when every required view was found, and otherwise bind throws NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

/**
 * A view binding class for fragment_thankyou_screen.xml .
 * <br/>
 * Contains a field for each view that has an id attribute. Instances are
 * created through {@link #inflate} or {@link #bind}.
 */
public final class FragmentThankyouScreenBinding implements ViewBinding {
  /**
   * Same object as rootThankScreen, because bind casts the root view itself instead of looking up
   * a child for that field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Holds a nested binding over the included view found by R.id.ebtSection, not the View itself,
   * so its inner views are reached through this object.
   */
  @NonNull
  public final EbtBalanceSectionBinding ebtSection;

  @NonNull
  public final ContentFrozenFaqBinding frozenFAQ;

  @NonNull
  public final ContentOrderPickupBinding orderPickup;

  @NonNull
  public final ContentOrderSummaryThankYouBinding orderSummaryContent;

  @NonNull
  public final ContentOrderItemsBinding ordersContent;

  @NonNull
  public final ContentPaymentBinding paymentContent;

  @NonNull
  public final LinearLayout receiptDetailsAppBar;

  /**
   * Refers to the root view rather than a child, so it is always identical to getRoot().
   */
  @NonNull
  public final RelativeLayout rootThankScreen;

  @NonNull
  public final ContentStoreCardBinding storeContent;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private FragmentThankyouScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull EbtBalanceSectionBinding ebtSection, @NonNull ContentFrozenFaqBinding frozenFAQ,
      @NonNull ContentOrderPickupBinding orderPickup,
      @NonNull ContentOrderSummaryThankYouBinding orderSummaryContent,
      @NonNull ContentOrderItemsBinding ordersContent,
      @NonNull ContentPaymentBinding paymentContent, @NonNull LinearLayout receiptDetailsAppBar,
      @NonNull RelativeLayout rootThankScreen, @NonNull ContentStoreCardBinding storeContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.ebtSection = ebtSection;
    this.frozenFAQ = frozenFAQ;
    this.orderPickup = orderPickup;
    this.orderSummaryContent = orderSummaryContent;
    this.ordersContent = ordersContent;
    this.paymentContent = paymentContent;
    this.receiptDetailsAppBar = receiptDetailsAppBar;
    this.rootThankScreen = rootThankScreen;
    this.storeContent = storeContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThankyouScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThankyouScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done below.
    View root = inflater.inflate(R.layout.fragment_thankyou_screen, parent, false);
    // Attaching by hand keeps `root` as the layout's own root. Inflating with attach set to true
    // would return the parent instead, which bind cannot use. When attachToParent is true, parent
    // must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThankyouScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup leaves this labeled block with `id` still holding the id it was looking
    // for. Success returns from inside the block, so the code after it runs only on failure.
    // Checks run from close down to title, and the first id missing in that order is the one
    // reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ebtSection;
      View ebtSection = ViewBindings.findChildViewById(rootView, id);
      if (ebtSection == null) {
        break missingId;
      }
      // The nested bind can throw in turn if the included layout lacks one of its own required
      // views.
      EbtBalanceSectionBinding binding_ebtSection = EbtBalanceSectionBinding.bind(ebtSection);

      id = R.id.frozenFAQ;
      View frozenFAQ = ViewBindings.findChildViewById(rootView, id);
      if (frozenFAQ == null) {
        break missingId;
      }
      ContentFrozenFaqBinding binding_frozenFAQ = ContentFrozenFaqBinding.bind(frozenFAQ);

      id = R.id.orderPickup;
      View orderPickup = ViewBindings.findChildViewById(rootView, id);
      if (orderPickup == null) {
        break missingId;
      }
      ContentOrderPickupBinding binding_orderPickup = ContentOrderPickupBinding.bind(orderPickup);

      id = R.id.orderSummaryContent;
      View orderSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryContent == null) {
        break missingId;
      }
      ContentOrderSummaryThankYouBinding binding_orderSummaryContent = ContentOrderSummaryThankYouBinding.bind(orderSummaryContent);

      id = R.id.ordersContent;
      View ordersContent = ViewBindings.findChildViewById(rootView, id);
      if (ordersContent == null) {
        break missingId;
      }
      ContentOrderItemsBinding binding_ordersContent = ContentOrderItemsBinding.bind(ordersContent);

      id = R.id.paymentContent;
      View paymentContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentContent == null) {
        break missingId;
      }
      ContentPaymentBinding binding_paymentContent = ContentPaymentBinding.bind(paymentContent);

      id = R.id.receiptDetailsAppBar;
      LinearLayout receiptDetailsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (receiptDetailsAppBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      RelativeLayout rootThankScreen = (RelativeLayout) rootView;

      id = R.id.storeContent;
      View storeContent = ViewBindings.findChildViewById(rootView, id);
      if (storeContent == null) {
        break missingId;
      }
      ContentStoreCardBinding binding_storeContent = ContentStoreCardBinding.bind(storeContent);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentThankyouScreenBinding((RelativeLayout) rootView, close,
          binding_ebtSection, binding_frozenFAQ, binding_orderPickup, binding_orderSummaryContent,
          binding_ordersContent, binding_paymentContent, receiptDetailsAppBar, rootThankScreen,
          binding_storeContent, title);
    }
    // For example, a missing title view produces a message ending in the full resource name
    // "<package>:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
