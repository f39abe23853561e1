/*
 * Binds a LinearLayout-rooted layout that mixes plain views with six included sub-layouts, each
 * exposed as its own binding object. bind resolves children in a fixed order, and for each
 * included one it first finds the container view and then delegates to that binding's bind. So
 * contentEbtBalance goes through LayoutEbtPaymentContentBinding.bind and must pass all of its
 * lookups and its MaterialCardView root cast. The inflate overloads inflate the layout and hand
 * the root to bind, and the root also serves as the snapPaymentMethod field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class LayoutSnapPaymentMethodBinding implements ViewBinding {
  /**
   * getRoot exposes this typed as LinearLayout; it is the same view as snapPaymentMethod.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Its getRoot() is the contentEbtBalance child found in bind, and its own fields point into that
   * child's subtree.
   */
  @NonNull
  public final LayoutEbtPaymentContentBinding contentEbtBalance;

  @NonNull
  public final ContentSnapPaymentCardBinding contentEbtCard;

  @NonNull
  public final ContentNoCardAvailableBinding contentNoCardAvailable;

  @NonNull
  public final ContentNoEbtCardAvailableBinding contentNoEbtCardAvailable;

  @NonNull
  public final ContentPromoCodeBinding contentPromoCode;

  @NonNull
  public final AppCompatCheckBox ebtPaymentCheckBox;

  @NonNull
  public final LinearLayout ebtPaymentContent;

  @NonNull
  public final LinearLayout ebtPaymentTitle;

  @NonNull
  public final ImageView expandingArrow;

  @NonNull
  public final LinearLayout paymentMethodTitle;

  @NonNull
  public final TextView promoTitle;

  @NonNull
  public final TextView snapAmountErrorMessage;

  @NonNull
  public final ContentPaymentCardBinding snapPaymentCard;

  @NonNull
  public final LinearLayout snapPaymentMethod;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind fails before
   * this call if any argument would be null.
   */
  private LayoutSnapPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull LayoutEbtPaymentContentBinding contentEbtBalance,
      @NonNull ContentSnapPaymentCardBinding contentEbtCard,
      @NonNull ContentNoCardAvailableBinding contentNoCardAvailable,
      @NonNull ContentNoEbtCardAvailableBinding contentNoEbtCardAvailable,
      @NonNull ContentPromoCodeBinding contentPromoCode,
      @NonNull AppCompatCheckBox ebtPaymentCheckBox, @NonNull LinearLayout ebtPaymentContent,
      @NonNull LinearLayout ebtPaymentTitle, @NonNull ImageView expandingArrow,
      @NonNull LinearLayout paymentMethodTitle, @NonNull TextView promoTitle,
      @NonNull TextView snapAmountErrorMessage, @NonNull ContentPaymentCardBinding snapPaymentCard,
      @NonNull LinearLayout snapPaymentMethod) {
    this.rootView = rootView;
    this.content = content;
    this.contentEbtBalance = contentEbtBalance;
    this.contentEbtCard = contentEbtCard;
    this.contentNoCardAvailable = contentNoCardAvailable;
    this.contentNoEbtCardAvailable = contentNoEbtCardAvailable;
    this.contentPromoCode = contentPromoCode;
    this.ebtPaymentCheckBox = ebtPaymentCheckBox;
    this.ebtPaymentContent = ebtPaymentContent;
    this.ebtPaymentTitle = ebtPaymentTitle;
    this.expandingArrow = expandingArrow;
    this.paymentMethodTitle = paymentMethodTitle;
    this.promoTitle = promoTitle;
    this.snapAmountErrorMessage = snapAmountErrorMessage;
    this.snapPaymentCard = snapPaymentCard;
    this.snapPaymentMethod = snapPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnapPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attach, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnapPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation, but the view is attached only by the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_snap_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnapPaymentMethodBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentEbtBalance;
      // If this container is present but lacks, say, snapEbtInput, the NullPointerException comes
      // from LayoutEbtPaymentContentBinding.bind and names that inner id, and none of the later
      // lookups here run.
      View contentEbtBalance = ViewBindings.findChildViewById(rootView, id);
      if (contentEbtBalance == null) {
        break missingId;
      }
      LayoutEbtPaymentContentBinding binDcontentEbtBalance = LayoutEbtPaymentContentBinding.bind(contentEbtBalance);

      id = R.id.contentEbtCard;
      View contentEbtCard = ViewBindings.findChildViewById(rootView, id);
      if (contentEbtCard == null) {
        break missingId;
      }
      ContentSnapPaymentCardBinding binDcontentEbtCard = ContentSnapPaymentCardBinding.bind(contentEbtCard);

      // From here the ids are snake_case resource names while the fields stay camelCase, so a
      // failure message shows content_no_card_available, not contentNoCardAvailable.
      id = R.id.content_no_card_available;
      View contentNoCardAvailable = ViewBindings.findChildViewById(rootView, id);
      if (contentNoCardAvailable == null) {
        break missingId;
      }
      ContentNoCardAvailableBinding binDcontentNoCardAvailable = ContentNoCardAvailableBinding.bind(contentNoCardAvailable);

      id = R.id.content_no_ebt_card_available;
      View contentNoEbtCardAvailable = ViewBindings.findChildViewById(rootView, id);
      if (contentNoEbtCardAvailable == null) {
        break missingId;
      }
      ContentNoEbtCardAvailableBinding binDcontentNoEbtCardAvailable = ContentNoEbtCardAvailableBinding.bind(contentNoEbtCardAvailable);

      id = R.id.content_promo_code;
      View contentPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (contentPromoCode == null) {
        break missingId;
      }
      ContentPromoCodeBinding binDcontentPromoCode = ContentPromoCodeBinding.bind(contentPromoCode);

      // This is the first plain view after the five nested bindings, whose bind calls have all run
      // by this point even if this check then fails.
      id = R.id.ebtPaymentCheckBox;
      AppCompatCheckBox ebtPaymentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ebtPaymentCheckBox == null) {
        break missingId;
      }

      id = R.id.ebtPaymentContent;
      LinearLayout ebtPaymentContent = ViewBindings.findChildViewById(rootView, id);
      if (ebtPaymentContent == null) {
        break missingId;
      }

      id = R.id.ebtPaymentTitle;
      LinearLayout ebtPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ebtPaymentTitle == null) {
        break missingId;
      }

      id = R.id.expandingArrow;
      ImageView expandingArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandingArrow == null) {
        break missingId;
      }

      id = R.id.paymentMethodTitle;
      LinearLayout paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.promoTitle;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.id.snapAmountErrorMessage;
      TextView snapAmountErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (snapAmountErrorMessage == null) {
        break missingId;
      }

      // This is the last lookup and the only nested binding placed after the plain views; it is
      // resolved before the root cast below.
      id = R.id.snap_payment_card;
      View snapPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (snapPaymentCard == null) {
        break missingId;
      }
      ContentPaymentCardBinding binDsnapPaymentCard = ContentPaymentCardBinding.bind(snapPaymentCard);

      // This is taken from the root rather than looked up; a root that is not a LinearLayout
      // throws ClassCastException here, after every child has been found.
      LinearLayout snapPaymentMethod = (LinearLayout) rootView;

      return new LayoutSnapPaymentMethodBinding((LinearLayout) rootView, content, binDcontentEbtBalance,
          binDcontentEbtCard, binDcontentNoCardAvailable, binDcontentNoEbtCardAvailable,
          binDcontentPromoCode, ebtPaymentCheckBox, ebtPaymentContent, ebtPaymentTitle, expandingArrow,
          paymentMethodTitle, promoTitle, snapAmountErrorMessage, binDsnapPaymentCard, snapPaymentMethod);
    }
    // id names the first lookup in this method that returned null, for example R.id.content when
    // even the first container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
