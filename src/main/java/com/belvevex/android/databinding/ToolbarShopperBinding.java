/*
 * Binds the toolbar_shopper layout, which has the same shape as the toolbar layout: a Toolbar root
 * and one required toolbarTitle TextView. The root is exposed both through getRoot and the toolbar
 * field. inflate builds the views and bind wraps the root, throwing if the title view is absent.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ToolbarShopperBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Refers to the same Toolbar as rootView.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarShopperBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarShopperBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarShopperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar_shopper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarShopperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before id is set; a root that is not a Toolbar throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarTitle;
      // Searches the root's children for the title; a null result breaks out, and the id becomes
      // part of the exception message.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarShopperBinding((Toolbar) rootView, toolbar, toolbarTitle);
    }
    // The only path here is the failed toolbarTitle check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
