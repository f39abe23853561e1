/*
 * Wraps the fragment_payment_cards layout and exposes its views as typed final fields. It needs a
 * LinearLayout root and sixteen child views of fixed classes. Both inflate overloads pass the
 * inflated root to bind, which checks each id in declaration order and then builds the object
 * through the private constructor. The root itself fills rootLayout by a cast. A missing id throws
 * a NullPointerException naming the first one not found, so a returned binding has every field
 * set.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentPaymentCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are kept exactly as the layout ids, including their capitalisation and spelling,
   * because bind pairs each field with R.id of the same name.
   */
  @NonNull
  public final RelativeLayout EBTSection;

  @NonNull
  public final TextView EBTTittle;

  @NonNull
  public final MaterialButton addNewCardButton;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView cardEBTInfoView;

  @NonNull
  public final TextView cardEBTNumberView;

  @NonNull
  public final MaterialCardView cardEBTView;

  @NonNull
  public final RecyclerView cardsView;

  @NonNull
  public final TextView checkEBTBalance;

  @NonNull
  public final TextView creditTextTitle;

  @NonNull
  public final ImageView deleteEBTButton;

  @NonNull
  public final View fakeStatusView;

  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final TextView noCardsView;

  /**
   * Not a child lookup: this is the root cast to LinearLayout, the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialCardView storeList;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentPaymentCardsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout EBTSection, @NonNull TextView EBTTittle,
      @NonNull MaterialButton addNewCardButton, @NonNull AppBarLayout appbar,
      @NonNull TextView cardEBTInfoView, @NonNull TextView cardEBTNumberView,
      @NonNull MaterialCardView cardEBTView, @NonNull RecyclerView cardsView,
      @NonNull TextView checkEBTBalance, @NonNull TextView creditTextTitle,
      @NonNull ImageView deleteEBTButton, @NonNull View fakeStatusView,
      @NonNull NestedScrollView mainScroll, @NonNull TextView noCardsView,
      @NonNull LinearLayout rootLayout, @NonNull MaterialCardView storeList,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.EBTSection = EBTSection;
    this.EBTTittle = EBTTittle;
    this.addNewCardButton = addNewCardButton;
    this.appbar = appbar;
    this.cardEBTInfoView = cardEBTInfoView;
    this.cardEBTNumberView = cardEBTNumberView;
    this.cardEBTView = cardEBTView;
    this.cardsView = cardsView;
    this.checkEBTBalance = checkEBTBalance;
    this.creditTextTitle = creditTextTitle;
    this.deleteEBTButton = deleteEBTButton;
    this.fakeStatusView = fakeStatusView;
    this.mainScroll = mainScroll;
    this.noCardsView = noCardsView;
    this.rootLayout = rootLayout;
    this.storeList = storeList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied, and the returned view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout root rather than the parent.
    // Manual attaching below requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_payment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves id naming the failing view. The
      // lookups run in the same order as the constructor's parameters.
      id = R.id.EBTSection;
      // The type is inferred from this declaration. A view with this id but a different class
      // fails with a ClassCastException, not the missing-view exception.
      RelativeLayout EBTSection = ViewBindings.findChildViewById(rootView, id);
      if (EBTSection == null) {
        break missingId;
      }

      id = R.id.EBTTittle;
      TextView EBTTittle = ViewBindings.findChildViewById(rootView, id);
      if (EBTTittle == null) {
        break missingId;
      }

      id = R.id.addNewCardButton;
      MaterialButton addNewCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewCardButton == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardEBTInfoView;
      TextView cardEBTInfoView = ViewBindings.findChildViewById(rootView, id);
      if (cardEBTInfoView == null) {
        break missingId;
      }

      id = R.id.cardEBTNumberView;
      TextView cardEBTNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cardEBTNumberView == null) {
        break missingId;
      }

      id = R.id.cardEBTView;
      MaterialCardView cardEBTView = ViewBindings.findChildViewById(rootView, id);
      if (cardEBTView == null) {
        break missingId;
      }

      id = R.id.cardsView;
      RecyclerView cardsView = ViewBindings.findChildViewById(rootView, id);
      if (cardsView == null) {
        break missingId;
      }

      id = R.id.checkEBTBalance;
      TextView checkEBTBalance = ViewBindings.findChildViewById(rootView, id);
      if (checkEBTBalance == null) {
        break missingId;
      }

      id = R.id.creditTextTitle;
      TextView creditTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditTextTitle == null) {
        break missingId;
      }

      id = R.id.deleteEBTButton;
      ImageView deleteEBTButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteEBTButton == null) {
        break missingId;
      }

      // Declared as a plain View, so any view class with this id is accepted.
      id = R.id.fakeStatusView;
      View fakeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusView == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      NestedScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.noCardsView;
      TextView noCardsView = ViewBindings.findChildViewById(rootView, id);
      if (noCardsView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast is reached only after every earlier lookup
      // succeeded, so a missing child is reported before a wrong root type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.storeList;
      MaterialCardView storeList = ViewBindings.findChildViewById(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      // This is the final check. A missing toolbar is reported only when all fifteen earlier
      // children and the root cast have passed.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and rootLayout hold the same
      // reference.
      return new FragmentPaymentCardsBinding((LinearLayout) rootView, EBTSection, EBTTittle,
          addNewCardButton, appbar, cardEBTInfoView, cardEBTNumberView, cardEBTView, cardsView,
          checkEBTBalance, creditTextTitle, deleteEBTButton, fakeStatusView, mainScroll,
          noCardsView, rootLayout, storeList, toolbar);
    }
    // The id still holds the first view not found, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding. Callers
    // therefore need no per-field null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
