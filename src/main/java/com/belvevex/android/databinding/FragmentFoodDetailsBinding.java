/*
 * Binds the fragment_food_details layout, a RelativeLayout holding one item's detail screen, to
 * final typed fields. These cover its image pager and page indicator, name, price, date and freeze
 * labels, quantity controls and add-to-cart area. inflate reads the layout and passes the root to
 * bind. bind then checks 21 descendant views one by one in a fixed order and builds the object
 * only when every one is present, so each public field is non-null for the binding's whole life.
 * The root itself is exposed twice, through getRoot and through foodDetailsRoot.
 */
package com.belvevex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belvevex.android.R;
import com.viewpagerindicator.CirclePageIndicator;

@SuppressWarnings("unused")
public final class FragmentFoodDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout addToCart;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView cost;

    @NonNull
    public final TextView counter;

    @NonNull
    public final TextView counterCart;

    @NonNull
    public final TextView currentPrice;

    @NonNull
    public final TextView date;

    /**
     * Holds the same RelativeLayout object as rootView, because bind sets both from the root it is
     * given.
     */
    @NonNull
    public final RelativeLayout foodDetailsRoot;

    @NonNull
    public final TextView foodDisclaimerLabel;

    @NonNull
    public final FrameLayout foodImage;

    @NonNull
    public final TextView foodName;

    @NonNull
    public final LinearLayout freshToFrozenLL;

    @NonNull
    public final LinearLayout frozenLL;

    @NonNull
    public final TextView frozenTittle;

    @NonNull
    public final ViewPager imageGallery;

    /**
     * imageGallery and indicator are exposed as separate fields, and nothing in this class links
     * the indicator to the pager.
     */
    @NonNull
    public final CirclePageIndicator indicator;

    @NonNull
    public final TextView leftDays;

    @NonNull
    public final ImageView minus;

    @NonNull
    public final TextView originalPrice;

    @NonNull
    public final ImageView plus;

    @NonNull
    public final TextView snapLabel;

    @NonNull
    public final ImageView snowImg;

    /**
     * Private, so instances come only from bind. It stores its 23 references without checks and
     * relies on bind having verified each lookup first.
     */
    private FragmentFoodDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout addToCart, @NonNull ImageView close, @NonNull TextView cost,
            @NonNull TextView counter, @NonNull TextView counterCart,
            @NonNull TextView currentPrice, @NonNull TextView date,
            @NonNull RelativeLayout foodDetailsRoot, @NonNull TextView foodDisclaimerLabel,
            @NonNull FrameLayout foodImage, @NonNull TextView foodName,
            @NonNull LinearLayout freshToFrozenLL, @NonNull LinearLayout frozenLL,
            @NonNull TextView frozenTittle, @NonNull ViewPager imageGallery,
            @NonNull CirclePageIndicator indicator, @NonNull TextView leftDays,
            @NonNull ImageView minus, @NonNull TextView originalPrice, @NonNull ImageView plus,
            @NonNull TextView snapLabel, @NonNull ImageView snowImg) {
        this.rootView = rootView;
        this.addToCart = addToCart;
        this.close = close;
        this.cost = cost;
        this.counter = counter;
        this.counterCart = counterCart;
        this.currentPrice = currentPrice;
        this.date = date;
        this.foodDetailsRoot = foodDetailsRoot;
        this.foodDisclaimerLabel = foodDisclaimerLabel;
        this.foodImage = foodImage;
        this.foodName = foodName;
        this.freshToFrozenLL = freshToFrozenLL;
        this.frozenLL = frozenLL;
        this.frozenTittle = frozenTittle;
        this.imageGallery = imageGallery;
        this.indicator = indicator;
        this.leftDays = leftDays;
        this.minus = minus;
        this.originalPrice = originalPrice;
        this.plus = plus;
        this.snapLabel = snapLabel;
        this.snowImg = snowImg;
    }

    /**
     * Returns the same object as foodDetailsRoot.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    @NonNull
    public static FragmentFoodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFoodDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the layout root rather than parent, which bind
        // needs. parent still shapes the layout params, and the addView below attaches it by hand,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_food_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFoodDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id;
        // Every lookup below breaks out of this block at the first view it cannot find, with id
        // still set to that view's id. The order of the lookups therefore decides which view is
        // named: if both cost and snapLabel were absent, only cost would be reported, because it
        // is checked earlier.
        missingId:
        {
            id = R.id.addToCart;
            RelativeLayout addToCart = ViewBindings.findChildViewById(rootView, id);
            if (addToCart == null) {
                break missingId;
            }
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.cost;
            TextView cost = ViewBindings.findChildViewById(rootView, id);
            if (cost == null) {
                break missingId;
            }
            id = R.id.counter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }
            id = R.id.counterCart;
            TextView counterCart = ViewBindings.findChildViewById(rootView, id);
            if (counterCart == null) {
                break missingId;
            }
            id = R.id.currentPrice;
            TextView currentPrice = ViewBindings.findChildViewById(rootView, id);
            if (currentPrice == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            // The root is used directly rather than looked up, so it has no null check and no
            // break path. If the root is not a RelativeLayout, this cast raises ClassCastException
            // before the remaining lookups run, and the same cast in the return below can then
            // never fail.
            RelativeLayout foodDetailsRoot = (RelativeLayout) rootView;
            id = R.id.foodDisclaimerLabel;
            TextView foodDisclaimerLabel = ViewBindings.findChildViewById(rootView, id);
            if (foodDisclaimerLabel == null) {
                break missingId;
            }
            id = R.id.foodImage;
            FrameLayout foodImage = ViewBindings.findChildViewById(rootView, id);
            if (foodImage == null) {
                break missingId;
            }
            id = R.id.foodName;
            TextView foodName = ViewBindings.findChildViewById(rootView, id);
            if (foodName == null) {
                break missingId;
            }
            id = R.id.freshToFrozenLL;
            LinearLayout freshToFrozenLL = ViewBindings.findChildViewById(rootView, id);
            if (freshToFrozenLL == null) {
                break missingId;
            }
            id = R.id.frozenLL;
            LinearLayout frozenLL = ViewBindings.findChildViewById(rootView, id);
            if (frozenLL == null) {
                break missingId;
            }
            id = R.id.frozenTittle;
            TextView frozenTittle = ViewBindings.findChildViewById(rootView, id);
            if (frozenTittle == null) {
                break missingId;
            }
            id = R.id.imageGallery;
            ViewPager imageGallery = ViewBindings.findChildViewById(rootView, id);
            if (imageGallery == null) {
                break missingId;
            }
            id = R.id.indicator;
            CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.leftDays;
            TextView leftDays = ViewBindings.findChildViewById(rootView, id);
            if (leftDays == null) {
                break missingId;
            }
            id = R.id.minus;
            ImageView minus = ViewBindings.findChildViewById(rootView, id);
            if (minus == null) {
                break missingId;
            }
            id = R.id.originalPrice;
            TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
            if (originalPrice == null) {
                break missingId;
            }
            id = R.id.plus;
            ImageView plus = ViewBindings.findChildViewById(rootView, id);
            if (plus == null) {
                break missingId;
            }
            id = R.id.snapLabel;
            TextView snapLabel = ViewBindings.findChildViewById(rootView, id);
            if (snapLabel == null) {
                break missingId;
            }
            // This id uses the underscore form snow_img, while the field keeps the name snowImg. A
            // change to the id in the layout must be matched here, not by renaming the field.
            id = R.id.snow_img;
            ImageView snowImg = ViewBindings.findChildViewById(rootView, id);
            if (snowImg == null) {
                break missingId;
            }

            // Reached only when all 21 lookups succeed. The arguments must follow the
            // constructor's parameter order exactly: many are TextViews or ImageViews, so swapping
            // two of the same type would still compile but bind each field to the wrong view.
            return new FragmentFoodDetailsBinding((RelativeLayout) rootView, addToCart, close, cost, counter, counterCart, currentPrice, date, foodDetailsRoot, foodDisclaimerLabel, foodImage, foodName, freshToFrozenLL, frozenLL, frozenTittle, imageGallery, indicator, leftDays, minus, originalPrice, plus, snapLabel, snowImg);
        }
        // getResourceName turns the numeric id held in id into its package:type/name form, so the
        // message names the view that the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
