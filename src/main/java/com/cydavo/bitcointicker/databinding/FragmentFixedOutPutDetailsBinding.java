/*
 * Wraps the fragment_fixed_out_put_details layout so its views can be used as typed fields.
 * inflate builds the view tree from that layout and hands its root to bind. bind looks up fifteen
 * child views by id in a fixed order, and only when every one is found does it build an instance
 * holding them. The outer ScrollView is kept privately and returned by getRoot. Each instance only
 * holds references into one inflated tree, so call inflate or bind once per tree and read the
 * fields afterwards.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cydavo.bitcointicker.R;
import com.cydavo.bitcointicker.ui.edittext.CurrencyEditText;

/**
 * Every field is final and set once in the private constructor, so the only ways to get an
 * instance are inflate and bind.
 */
public final class FragmentFixedOutPutDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is private and reached only through getRoot, which narrows the
   * ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final MaterialButton btnUnLock;

  @NonNull
  public final CurrencyEditText etBuyingFee;

  @NonNull
  public final CurrencyEditText etEffectiveProfit;

  @NonNull
  public final CurrencyEditText etInvestedBudget;

  @NonNull
  public final CurrencyEditText etInvestedMoney;

  @NonNull
  public final CurrencyEditText etPercentageIncrease;

  @NonNull
  public final CurrencyEditText etQuantityToBuy;

  @NonNull
  public final CurrencyEditText etSellingFee;

  @NonNull
  public final CurrencyEditText etStockBuyPrice;

  @NonNull
  public final CurrencyEditText etStockSellPrice;

  @NonNull
  public final CurrencyEditText etStopLossPrice;

  @NonNull
  public final TextView or;

  /**
   * A LinearLayout child whose id is root. It is unrelated to rootView, the ScrollView at the top,
   * and to the local variable named root in inflate.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View vertical;

  /**
   * Private, so callers cannot combine views that did not come from one lookup; bind is its only
   * caller.
   */
  private FragmentFixedOutPutDetailsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGenerate, @NonNull MaterialButton btnUnLock,
      @NonNull CurrencyEditText etBuyingFee, @NonNull CurrencyEditText etEffectiveProfit,
      @NonNull CurrencyEditText etInvestedBudget, @NonNull CurrencyEditText etInvestedMoney,
      @NonNull CurrencyEditText etPercentageIncrease, @NonNull CurrencyEditText etQuantityToBuy,
      @NonNull CurrencyEditText etSellingFee, @NonNull CurrencyEditText etStockBuyPrice,
      @NonNull CurrencyEditText etStockSellPrice, @NonNull CurrencyEditText etStopLossPrice,
      @NonNull TextView or, @NonNull LinearLayout root, @NonNull View vertical) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.btnUnLock = btnUnLock;
    this.etBuyingFee = etBuyingFee;
    this.etEffectiveProfit = etEffectiveProfit;
    this.etInvestedBudget = etInvestedBudget;
    this.etInvestedMoney = etInvestedMoney;
    this.etPercentageIncrease = etPercentageIncrease;
    this.etQuantityToBuy = etQuantityToBuy;
    this.etSellingFee = etSellingFee;
    this.etStockBuyPrice = etStockBuyPrice;
    this.etStockSellPrice = etStockSellPrice;
    this.etStopLossPrice = etStopLossPrice;
    this.or = or;
    this.root = root;
    this.vertical = vertical;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view gets no layout params from a container and is left
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentFixedOutPutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixedOutPutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it, while false keeps it from
    // attaching. Attachment is done by hand below, so bind always receives the layout's own root
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_fixed_out_put_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the views under rootView, not rootView itself. rootView must be the layout's
   * top view and a ScrollView, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static FragmentFixedOutPutDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    // A break from this labeled block skips the constructor and lands on the error path below,
    // with id still holding the id that was not found. For example, if etSellingFee is absent, the
    // first eight lookups succeed, id is left at R.id.etSellingFee, and the message names that
    // entry.
    missingId: {
      id = R.id.btnGenerate;
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnUnLock;
      MaterialButton btnUnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLock == null) {
        break missingId;
      }

      id = R.id.etBuyingFee;
      CurrencyEditText etBuyingFee = ViewBindings.findChildViewById(rootView, id);
      if (etBuyingFee == null) {
        break missingId;
      }

      id = R.id.etEffectiveProfit;
      CurrencyEditText etEffectiveProfit = ViewBindings.findChildViewById(rootView, id);
      if (etEffectiveProfit == null) {
        break missingId;
      }

      id = R.id.etInvestedBudget;
      CurrencyEditText etInvestedBudget = ViewBindings.findChildViewById(rootView, id);
      if (etInvestedBudget == null) {
        break missingId;
      }

      id = R.id.etInvestedMoney;
      CurrencyEditText etInvestedMoney = ViewBindings.findChildViewById(rootView, id);
      if (etInvestedMoney == null) {
        break missingId;
      }

      id = R.id.etPercentageIncrease;
      CurrencyEditText etPercentageIncrease = ViewBindings.findChildViewById(rootView, id);
      if (etPercentageIncrease == null) {
        break missingId;
      }

      id = R.id.etQuantityToBuy;
      CurrencyEditText etQuantityToBuy = ViewBindings.findChildViewById(rootView, id);
      if (etQuantityToBuy == null) {
        break missingId;
      }

      id = R.id.etSellingFee;
      CurrencyEditText etSellingFee = ViewBindings.findChildViewById(rootView, id);
      if (etSellingFee == null) {
        break missingId;
      }

      id = R.id.etStockBuyPrice;
      CurrencyEditText etStockBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (etStockBuyPrice == null) {
        break missingId;
      }

      id = R.id.etStockSellPrice;
      CurrencyEditText etStockSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (etStockSellPrice == null) {
        break missingId;
      }

      id = R.id.etStopLossPrice;
      CurrencyEditText etStopLossPrice = ViewBindings.findChildViewById(rootView, id);
      if (etStopLossPrice == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.vertical;
      // Typed as a plain View, so any widget carrying this id satisfies the lookup.
      View vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new FragmentFixedOutPutDetailsBinding((ScrollView) rootView, btnGenerate, btnUnLock,
          etBuyingFee, etEffectiveProfit, etInvestedBudget, etInvestedMoney, etPercentageIncrease,
          etQuantityToBuy, etSellingFee, etStockBuyPrice, etStockSellPrice, etStopLossPrice, or,
          root, vertical);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
