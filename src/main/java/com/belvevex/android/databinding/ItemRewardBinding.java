/*
 * Binds a reward row: a RelativeLayout root with a content container and text views for count,
 * count sign, date and name. inflate builds R.layout.item_reward and passes its root to bind, and
 * bind can also wrap an existing view. bind checks the five children in order and throws on the
 * first one that is absent.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;

public final class ItemRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountSign;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemRewardBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvCount, @NonNull TextView tvCountSign, @NonNull TextView tvDate,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvCount = tvCount;
    this.tvCountSign = tvCountSign;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the row detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the reward row, not the parent, is returned and bound; attaching
    // with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups use the underscore ids from the layout, such as tv_count for tvCount; a break leaves
    // id at the one that failed.
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_sign;
      TextView tvCountSign = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSign == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout; rlContent is a child
      // found by id, not the root itself.
      return new ItemRewardBinding((RelativeLayout) rootView, rlContent, tvCount, tvCountSign,
          tvDate, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without tv_date passes rl_content, tv_count and tv_count_sign, then
    // breaks; the message ends with the package:id/tv_date resource name, and tv_name is never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
