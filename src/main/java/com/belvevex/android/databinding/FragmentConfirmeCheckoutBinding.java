/*
 * Builds the binding for the checkout-confirmation fragment layout, a ConstraintLayout root
 * holding plain views and eight included sections. inflate creates the tree and passes it to bind,
 * which finds each required view by id in order; for an included section it first finds the
 * section's root view and then hands it to that section's own binding class, storing the nested
 * binding rather than the raw view. The first missing id ends the search and is reported by
 * resource name.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class FragmentConfirmeCheckoutBinding implements ViewBinding {
  /**
   * Private root, typed so getRoot returns the ConstraintLayout directly.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout bar;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  public final ConstraintLayout confirmeCheckoutRootView;

  /**
   * Nested bindings like this one give access to views inside the included section through that
   * section's own fields.
   */
  public final ContentNoCardAvailableBinding contentNoCardAvailable;

  public final ContentOrderItemsBinding contentOrderItems;

  public final ContentOrderSummaryBinding contentOrderSummary;

  public final ContentPaymentBinding contentPayment;

  public final ContentPaymentCardBinding contentPaymentCard;

  public final ContentPromoCodeBinding contentPromoCode;

  public final TextView costOfCart;

  /**
   * Held as a plain View; bind checks only that a view with this id exists.
   */
  public final View fakeStatusView;

  public final LayoutCloseBinding layoutClose;

  public final LinearLayout payment;

  public final TextView purchase;

  public final ContentStoreCardNoTitleBinding storeCardNoTitle;

  /**
   * Stores the already-found views and nested bindings; argument order matches the field order and
   * the call at the end of bind.
   */
  private FragmentConfirmeCheckoutBinding(ConstraintLayout rootView, RelativeLayout bar,
      ConstraintLayout confirmeCheckoutRootView, ContentNoCardAvailableBinding contentNoCardAvailable,
      ContentOrderItemsBinding contentOrderItems, ContentOrderSummaryBinding contentOrderSummary,
      ContentPaymentBinding contentPayment, ContentPaymentCardBinding contentPaymentCard,
      ContentPromoCodeBinding contentPromoCode, TextView costOfCart, View fakeStatusView,
      LayoutCloseBinding layoutClose, LinearLayout payment, TextView purchase,
      ContentStoreCardNoTitleBinding storeCardNoTitle) {
    this.rootView = rootView;
    this.bar = bar;
    this.confirmeCheckoutRootView = confirmeCheckoutRootView;
    this.contentNoCardAvailable = contentNoCardAvailable;
    this.contentOrderItems = contentOrderItems;
    this.contentOrderSummary = contentOrderSummary;
    this.contentPayment = contentPayment;
    this.contentPaymentCard = contentPaymentCard;
    this.contentPromoCode = contentPromoCode;
    this.costOfCart = costOfCart;
    this.fakeStatusView = fakeStatusView;
    this.layoutClose = layoutClose;
    this.payment = payment;
    this.purchase = purchase;
    this.storeCardNoTitle = storeCardNoTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentConfirmeCheckoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentConfirmeCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent only supplies layout parameters, and
    // attaching happens below when the flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirme_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConfirmeCheckoutBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the first absent view;
    // for example, if bar is found but content_no_card_available is not, the message names the
    // latter.
    missingId: {
      id = R.id.bar;
      RelativeLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // The root is cast here, before any included section is searched, so a root that is not a
      // ConstraintLayout throws ClassCastException once bar has been found.
      ConstraintLayout confirmeCheckoutRootView = (ConstraintLayout) rootView;

      id = R.id.content_no_card_available;
      // Fetched as a plain View because the next step wraps it in the section's own binding class.
      View contentNoCardAvailable = ViewBindings.findChildViewById(rootView, id);
      if (contentNoCardAvailable == null) {
        break missingId;
      }
      // The nested bind runs at once, before the next lookup, so if it throws, that exception
      // surfaces ahead of any later missing id in this method.
      ContentNoCardAvailableBinding binding_contentNoCardAvailable = ContentNoCardAvailableBinding.bind(contentNoCardAvailable);

      id = R.id.content_order_items;
      View contentOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (contentOrderItems == null) {
        break missingId;
      }
      ContentOrderItemsBinding binding_contentOrderItems = ContentOrderItemsBinding.bind(contentOrderItems);

      id = R.id.content_order_summary;
      View contentOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (contentOrderSummary == null) {
        break missingId;
      }
      ContentOrderSummaryBinding binding_contentOrderSummary = ContentOrderSummaryBinding.bind(contentOrderSummary);

      id = R.id.content_payment;
      View contentPayment = ViewBindings.findChildViewById(rootView, id);
      if (contentPayment == null) {
        break missingId;
      }
      ContentPaymentBinding binding_contentPayment = ContentPaymentBinding.bind(contentPayment);

      id = R.id.content_payment_card;
      View contentPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentPaymentCard == null) {
        break missingId;
      }
      ContentPaymentCardBinding binding_contentPaymentCard = ContentPaymentCardBinding.bind(contentPaymentCard);

      id = R.id.content_promo_code;
      View contentPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (contentPromoCode == null) {
        break missingId;
      }
      ContentPromoCodeBinding binding_contentPromoCode = ContentPromoCodeBinding.bind(contentPromoCode);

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

      id = R.id.layoutClose;
      View layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }
      // layoutClose, like storeCardNoTitle below, is an included section and is wrapped by its own
      // binding the same way as the content_ sections.
      LayoutCloseBinding binding_layoutClose = LayoutCloseBinding.bind(layoutClose);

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

      id = R.id.storeCardNoTitle;
      View storeCardNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeCardNoTitle == null) {
        break missingId;
      }
      ContentStoreCardNoTitleBinding binding_storeCardNoTitle = ContentStoreCardNoTitleBinding.bind(storeCardNoTitle);

      // Passes the nested bindings, not the raw included views, so callers reach included widgets
      // through those bindings.
      return new FragmentConfirmeCheckoutBinding((ConstraintLayout) rootView, bar,
          confirmeCheckoutRootView, binding_contentNoCardAvailable, binding_contentOrderItems,
          binding_contentOrderSummary, binding_contentPayment, binding_contentPaymentCard,
          binding_contentPromoCode, costOfCart, fakeStatusView, binding_layoutClose, payment,
          purchase, binding_storeCardNoTitle);
    }
    // Reached only through a break; the id is turned into its resource name and thrown as
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
