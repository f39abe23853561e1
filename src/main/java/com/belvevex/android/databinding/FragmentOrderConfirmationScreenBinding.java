/*
 * Wraps the fragment_order_confirmation_screen layout. Six of its ten looked-up children are
 * themselves wrapped in their own binding classes, so callers can reach nested sections through
 * fields such as paymentContent. bind finds the children in a fixed order. Each nested section is
 * first located as a plain View and then handed to that section's bind before the next lookup
 * starts. The first id not found ends the process with a NullPointerException that names it, and
 * the root must be a RelativeLayout.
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

public final class FragmentOrderConfirmationScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * The nested binding fields hold wrapper objects, not views. Their root views are found under
   * these ids and reached through each wrapper.
   */
  @NonNull
  public final EbtBalanceSectionBinding ebtSection;

  @NonNull
  public final ContentFrozenFaqBinding frozenFAQ;

  @NonNull
  public final ContentOrderPickupBinding orderPickup;

  @NonNull
  public final ContentOrderConfirmationOrderSummaryBinding orderSummaryContent;

  @NonNull
  public final ContentOrderItemsBinding ordersContent;

  @NonNull
  public final ContentPaymentBinding paymentContent;

  @NonNull
  public final LinearLayout receiptDetailsAppBar;

  /**
   * Same object as rootView: bind fills both from one cast of the root.
   */
  @NonNull
  public final RelativeLayout rootOrderConfirmationScreen;

  @NonNull
  public final ContentStoreCardBinding storeContent;

  @NonNull
  public final TextView title;

  private FragmentOrderConfirmationScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull EbtBalanceSectionBinding ebtSection,
      @NonNull ContentFrozenFaqBinding frozenFAQ, @NonNull ContentOrderPickupBinding orderPickup,
      @NonNull ContentOrderConfirmationOrderSummaryBinding orderSummaryContent,
      @NonNull ContentOrderItemsBinding ordersContent, @NonNull ContentPaymentBinding paymentContent,
      @NonNull LinearLayout receiptDetailsAppBar,
      @NonNull RelativeLayout rootOrderConfirmationScreen,
      @NonNull ContentStoreCardBinding storeContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.ebtSection = ebtSection;
    this.frozenFAQ = frozenFAQ;
    this.orderPickup = orderPickup;
    this.orderSummaryContent = orderSummaryContent;
    this.ordersContent = ordersContent;
    this.paymentContent = paymentContent;
    this.receiptDetailsAppBar = receiptDetailsAppBar;
    this.rootOrderConfirmationScreen = rootOrderConfirmationScreen;
    this.storeContent = storeContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not the parent, is passed to bind and cast to
    // RelativeLayout. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_confirmation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderConfirmationScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the view being sought. If close is present but ebtSection is absent, id is
      // R.id.ebtSection when the block is left.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ebtSection;
      // Declared as a plain View, because only its presence is checked here. The concrete type is
      // left to the section's own binding class.
      View ebtSection = ViewBindings.findChildViewById(rootView, id);
      if (ebtSection == null) {
        break missingId;
      }
      // The section binding is built immediately after its view is found. Whatever that bind
      // checks therefore runs before the later lookups, and it is not caught or reported through
      // the id here.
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
      ContentOrderConfirmationOrderSummaryBinding binding_orderSummaryContent = ContentOrderConfirmationOrderSummaryBinding.bind(orderSummaryContent);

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

      // The root is cast, not searched for, so this field and rootView are one object. A root of
      // another class throws a ClassCastException at this point.
      RelativeLayout rootOrderConfirmationScreen = (RelativeLayout) rootView;

      id = R.id.storeContent;
      View storeContent = ViewBindings.findChildViewById(rootView, id);
      if (storeContent == null) {
        break missingId;
      }
      ContentStoreCardBinding binding_storeContent = ContentStoreCardBinding.bind(storeContent);

      // This is the last lookup. A missing title is reported only when all earlier views and
      // nested sections were bound.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor receives the nested binding objects, not the raw section views. Callers
      // therefore reach section contents through the wrappers.
      return new FragmentOrderConfirmationScreenBinding((RelativeLayout) rootView, close,
          binding_ebtSection, binding_frozenFAQ, binding_orderPickup, binding_orderSummaryContent,
          binding_ordersContent, binding_paymentContent, receiptDetailsAppBar,
          rootOrderConfirmationScreen, binding_storeContent, title);
    }
    // Turns the id left over from the break into a name of the form package:type/entry, so the
    // message shows the view's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
