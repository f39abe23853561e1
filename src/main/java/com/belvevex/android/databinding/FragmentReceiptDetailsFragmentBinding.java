/*
 * Wraps the receipt details layout, whose root is a RelativeLayout, in one object that keeps a
 * typed reference to each of its named views and a nested binding for each included section, such
 * as order items, payment, tax info and refunds. Callers either call inflate, which builds the
 * view tree and hands it to bind, or call bind on a tree they already hold. bind looks up every
 * required id in a fixed order and throws on the first one it cannot find, so a binding object
 * exists only when all of its views were found.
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
 * Instances come only from bind, since the constructor is private, and all fields are final, so a
 * binding keeps pointing at the same views for its lifetime.
 */
public final class FragmentReceiptDetailsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootReceiptDetailsLayout, because bind casts the
   * one root view into both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Nested binding for an included layout, built by that layout's own bind from the view found
   * under contentOrderItems.
   */
  @NonNull
  public final ContentOrderItemsBinding contentOrderItems;

  @NonNull
  public final ContentOrderSummaryBinding contentOrderSummary;

  @NonNull
  public final ContentPaymentBinding contentPayment;

  @NonNull
  public final ContentStoreCardBinding contentStoreCard;

  @NonNull
  public final ContentTaxInfoBinding contentTaxInfo;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final EbtBalanceSectionBinding ebtBalanceContent;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final LinearLayout orderNumberLL;

  @NonNull
  public final LinearLayout receiptDetailsAppBar;

  @NonNull
  public final ContentRefundItemsBinding refundContentSection;

  @NonNull
  public final RelativeLayout rootReceiptDetailsLayout;

  @NonNull
  public final TextView title;

  /**
   * Only stores the references it is given; every check that they are present happens in bind
   * before this runs.
   */
  private FragmentReceiptDetailsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull ContentOrderItemsBinding contentOrderItems,
      @NonNull ContentOrderSummaryBinding contentOrderSummary,
      @NonNull ContentPaymentBinding contentPayment,
      @NonNull ContentStoreCardBinding contentStoreCard,
      @NonNull ContentTaxInfoBinding contentTaxInfo, @NonNull ImageView copyIcon,
      @NonNull EbtBalanceSectionBinding ebtBalanceContent, @NonNull TextView orderDate,
      @NonNull TextView orderNumber, @NonNull LinearLayout orderNumberLL,
      @NonNull LinearLayout receiptDetailsAppBar,
      @NonNull ContentRefundItemsBinding refundContentSection,
      @NonNull RelativeLayout rootReceiptDetailsLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.contentOrderItems = contentOrderItems;
    this.contentOrderSummary = contentOrderSummary;
    this.contentPayment = contentPayment;
    this.contentStoreCard = contentStoreCard;
    this.contentTaxInfo = contentTaxInfo;
    this.copyIcon = copyIcon;
    this.ebtBalanceContent = ebtBalanceContent;
    this.orderDate = orderDate;
    this.orderNumber = orderNumber;
    this.orderNumberLL = orderNumberLL;
    this.receiptDetailsAppBar = receiptDetailsAppBar;
    this.refundContentSection = refundContentSection;
    this.rootReceiptDetailsLayout = rootReceiptDetailsLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentReceiptDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, is still passed so the
    // root gets layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_receipt_details_fragment, parent, false);
    // Attaching is done here by hand after inflation, and it needs a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the given tree against the layout's required ids; rootView must be a RelativeLayout,
   * since it is cast to one when the binding is built.
   */
  @NonNull
  public static FragmentReceiptDetailsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below only with id set to the view that was missing; for example, if
    // contentPayment is absent, close and the first two sections are already found and bound, the
    // message names contentPayment, and the later ids are never looked up.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentOrderItems;
      View contentOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (contentOrderItems == null) {
        break missingId;
      }
      // The included section is wrapped by ContentOrderItemsBinding.bind using the view just
      // found; this method checks only that the include's own id exists.
      ContentOrderItemsBinding binding_contentOrderItems = ContentOrderItemsBinding.bind(contentOrderItems);

      id = R.id.contentOrderSummary;
      View contentOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (contentOrderSummary == null) {
        break missingId;
      }
      ContentOrderSummaryBinding binding_contentOrderSummary = ContentOrderSummaryBinding.bind(contentOrderSummary);

      id = R.id.contentPayment;
      View contentPayment = ViewBindings.findChildViewById(rootView, id);
      if (contentPayment == null) {
        break missingId;
      }
      ContentPaymentBinding binding_contentPayment = ContentPaymentBinding.bind(contentPayment);

      id = R.id.contentStoreCard;
      View contentStoreCard = ViewBindings.findChildViewById(rootView, id);
      if (contentStoreCard == null) {
        break missingId;
      }
      ContentStoreCardBinding binding_contentStoreCard = ContentStoreCardBinding.bind(contentStoreCard);

      id = R.id.contentTaxInfo;
      View contentTaxInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentTaxInfo == null) {
        break missingId;
      }
      ContentTaxInfoBinding binding_contentTaxInfo = ContentTaxInfoBinding.bind(contentTaxInfo);

      id = R.id.copyIcon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.ebtBalanceContent;
      View ebtBalanceContent = ViewBindings.findChildViewById(rootView, id);
      if (ebtBalanceContent == null) {
        break missingId;
      }
      EbtBalanceSectionBinding binding_ebtBalanceContent = EbtBalanceSectionBinding.bind(ebtBalanceContent);

      id = R.id.orderDate;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderNumberLL;
      LinearLayout orderNumberLL = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLL == null) {
        break missingId;
      }

      id = R.id.receiptDetailsAppBar;
      LinearLayout receiptDetailsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (receiptDetailsAppBar == null) {
        break missingId;
      }

      id = R.id.refundContentSection;
      View refundContentSection = ViewBindings.findChildViewById(rootView, id);
      if (refundContentSection == null) {
        break missingId;
      }
      ContentRefundItemsBinding binding_refundContentSection = ContentRefundItemsBinding.bind(refundContentSection);

      // The root needs no lookup and sets no id; it becomes both rootView and
      // rootReceiptDetailsLayout.
      RelativeLayout rootReceiptDetailsLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded.
      return new FragmentReceiptDetailsFragmentBinding((RelativeLayout) rootView, close,
          binding_contentOrderItems, binding_contentOrderSummary, binding_contentPayment,
          binding_contentStoreCard, binding_contentTaxInfo, copyIcon, binding_ebtBalanceContent,
          orderDate, orderNumber, orderNumberLL, receiptDetailsAppBar, binding_refundContentSection,
          rootReceiptDetailsLayout, title);
    }
    // The name comes back as package:type/entry, for example com.belvevex.android:id/title, so
    // the message names the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying its resource name, rather than
    // left as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
