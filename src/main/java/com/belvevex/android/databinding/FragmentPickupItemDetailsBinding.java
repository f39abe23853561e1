/*
 * Binds the fragment_pickup_item_details layout to typed fields: an image pager and its circle
 * page indicator, a back button and six text views. Construction always goes from inflate to bind
 * to the private constructor, and bind builds an instance only when all nine children are found
 * under the root.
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
import androidx.viewpager.widget.ViewPager;

import com.belvevex.android.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentPickupItemDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is a LinearLayout because bind casts the root it receives to that
   * class, so a root of any other class cannot produce a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ViewPager imageViewPager;

  /**
   * Page indicator from the viewpagerindicator library. This class only stores the reference and
   * never links it to imageViewPager, so any pairing of the two is done by the code that uses the
   * binding.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final TextView itemBestDateView;

  @NonNull
  public final TextView itemNameView;

  @NonNull
  public final TextView itemOrigPriceView;

  @NonNull
  public final TextView itemPickupDateView;

  @NonNull
  public final TextView itemPriceView;

  @NonNull
  public final TextView itemQuantityView;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views that have passed
   * the null checks.
   */
  private FragmentPickupItemDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull ViewPager imageViewPager,
      @NonNull CirclePageIndicator indicator, @NonNull TextView itemBestDateView,
      @NonNull TextView itemNameView, @NonNull TextView itemOrigPriceView,
      @NonNull TextView itemPickupDateView, @NonNull TextView itemPriceView,
      @NonNull TextView itemQuantityView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imageViewPager = imageViewPager;
    this.indicator = indicator;
    this.itemBestDateView = itemBestDateView;
    this.itemNameView = itemNameView;
    this.itemOrigPriceView = itemOrigPriceView;
    this.itemPickupDateView = itemPickupDateView;
    this.itemPriceView = itemPriceView;
    this.itemQuantityView = itemQuantityView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The detached form: the caller gets a root with no parent and no parent-derived LayoutParams.
   */
  @NonNull
  public static FragmentPickupItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false and then calling addView means getRoot() returns the new
   * layout root even when it was attached. Passing true requires a non-null parent.
   */
  @NonNull
  public static FragmentPickupItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pickup_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from backButton down to itemQuantityView. If backButton and indicator are both
   * missing, only backButton's id appears in the exception.
   */
  @NonNull
  public static FragmentPickupItemDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.itemBestDateView;
      TextView itemBestDateView = ViewBindings.findChildViewById(rootView, id);
      if (itemBestDateView == null) {
        break missingId;
      }

      id = R.id.itemNameView;
      TextView itemNameView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameView == null) {
        break missingId;
      }

      id = R.id.itemOrigPriceView;
      TextView itemOrigPriceView = ViewBindings.findChildViewById(rootView, id);
      if (itemOrigPriceView == null) {
        break missingId;
      }

      id = R.id.itemPickupDateView;
      TextView itemPickupDateView = ViewBindings.findChildViewById(rootView, id);
      if (itemPickupDateView == null) {
        break missingId;
      }

      id = R.id.itemPriceView;
      TextView itemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceView == null) {
        break missingId;
      }

      id = R.id.itemQuantityView;
      TextView itemQuantityView = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantityView == null) {
        break missingId;
      }

      // The LinearLayout cast is evaluated only after every lookup succeeds, so a root of the
      // wrong class fails here with ClassCastException.
      return new FragmentPickupItemDetailsBinding((LinearLayout) rootView, backButton,
          imageViewPager, indicator, itemBestDateView, itemNameView, itemOrigPriceView,
          itemPickupDateView, itemPriceView, itemQuantityView);
    }
    // Turns the failing id into its package:type/entry name for the message, e.g.
    // "com.belvevex.android:id/indicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
