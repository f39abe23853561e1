/*
 * Gives typed access to the user-menu layout: its entries, the name and email labels, and their
 * containers. The inflate overloads inflate the layout and pass its root to bind; bind can also be
 * called on a root that is already inflated. bind finds each required child in a fixed order and
 * builds the instance only when all are present; otherwise it throws, naming the first missing id.
 * The root must be a RelativeLayout, and userMenuLL is that same root object.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class FragmentUserMenuV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final LinearLayout developerSettings;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final FrameLayout menuTitle;

  @NonNull
  public final LinearLayout paymentCards;

  @NonNull
  public final LinearLayout pickUps;

  @NonNull
  public final LinearLayout receipts;

  @NonNull
  public final LinearLayout rewards;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final LinearLayout signOut;

  @NonNull
  public final TextView userEmail;

  /**
   * Filled in bind by casting the root, not by a child lookup, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout userMenuLL;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind is the only caller, and it passes a non-null view for every argument.
   */
  private FragmentUserMenuV3Binding(@NonNull RelativeLayout rootView, @NonNull TextView contactUs,
      @NonNull LinearLayout developerSettings, @NonNull LinearLayout help, @NonNull LinearLayout menu,
      @NonNull FrameLayout menuTitle, @NonNull LinearLayout paymentCards,
      @NonNull LinearLayout pickUps, @NonNull LinearLayout receipts, @NonNull LinearLayout rewards,
      @NonNull LinearLayout settings, @NonNull LinearLayout signOut, @NonNull TextView userEmail,
      @NonNull RelativeLayout userMenuLL, @NonNull TextView userName) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.developerSettings = developerSettings;
    this.help = help;
    this.menu = menu;
    this.menuTitle = menuTitle;
    this.paymentCards = paymentCards;
    this.pickUps = pickUps;
    this.receipts = receipts;
    this.rewards = rewards;
    this.settings = settings;
    this.signOut = signOut;
    this.userEmail = userEmail;
    this.userMenuLL = userMenuLL;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMenuV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMenuV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can build matching layout params; attach stays
    // false so the returned view is the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_user_menu_v3, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMenuV3Binding bind(@NonNull View rootView) {
    // Tracks the id under search so that, after a break, the error path can name exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.contactUs;
      // Returns null when no view below the root has this id, which triggers the break; a view of
      // another class with this id throws ClassCastException instead.
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.developerSettings;
      LinearLayout developerSettings = ViewBindings.findChildViewById(rootView, id);
      if (developerSettings == null) {
        break missingId;
      }

      id = R.id.help;
      LinearLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      FrameLayout menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.paymentCards;
      LinearLayout paymentCards = ViewBindings.findChildViewById(rootView, id);
      if (paymentCards == null) {
        break missingId;
      }

      id = R.id.pickUps;
      LinearLayout pickUps = ViewBindings.findChildViewById(rootView, id);
      if (pickUps == null) {
        break missingId;
      }

      id = R.id.receipts;
      LinearLayout receipts = ViewBindings.findChildViewById(rootView, id);
      if (receipts == null) {
        break missingId;
      }

      id = R.id.rewards;
      LinearLayout rewards = ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.signOut;
      LinearLayout signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      // The root is taken by a cast between the userEmail and userName lookups; a root that is not
      // a RelativeLayout throws ClassCastException here, before userName is checked.
      RelativeLayout userMenuLL = (RelativeLayout) rootView;

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed both as rootView and as
      // userMenuLL.
      return new FragmentUserMenuV3Binding((RelativeLayout) rootView, contactUs, developerSettings,
          help, menu, menuTitle, paymentCards, pickUps, receipts, rewards, settings, signOut,
          userEmail, userMenuLL, userName);
    }
    // id holds the first id that was not found. For instance, with help missing, the message ends
    // in that id's full resource name of the form package:id/help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
