/*
 * Binds the item_pager_gallary layout: a RelativeLayout root holding a PhotoView from the
 * uk.co.senab.photoview library. bind returns both or throws naming the missing image view.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

import uk.co.senab.photoview.PhotoView;

public final class ItemPagerGallaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView image;

  /**
   * Private, so bind is the only caller, and it calls this only after image has been found.
   */
  private ItemPagerGallaryBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerGallaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerGallaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout attributes; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_pager_gallary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerGallaryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // The lookup needs a PhotoView under the root with the image id.
      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemPagerGallaryBinding((RelativeLayout) rootView, image);
    }
    // The resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
