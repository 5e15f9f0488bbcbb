/*
 * Builds typed references to the views of the trade calculator layout. inflate creates the layout,
 * and bind looks up every required child by its id. The child under llCalculator is wrapped in its
 * own nested binding. All results go to the private constructor, so a returned binding never holds
 * a null field. If any id is absent from the tree, bind throws instead of returning a partial
 * binding.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cydavo.bitcointicker.R;

/**
 * Binding for fragment_trade_calculator: the trade inputs, the fee switch, Calculate and Unlock,
 * and the bottom bar.
 */
public final class FragmentTradeCalculatorBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from the view given to bind, cast to LinearLayout, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final MaterialButton btnUnLock;

  @NonNull
  public final EditText etFeePercentage;

  @NonNull
  public final EditText etFeeValueBuy;

  @NonNull
  public final EditText etFeeValueSell;

  @NonNull
  public final EditText etInvestBudget;

  @NonNull
  public final EditText etStockBuyPrice;

  @NonNull
  public final EditText etStopLoss;

  @NonNull
  public final EditText etWantedProfit;

  /**
   * A nested binding rather than a view. bind creates it from the child found under the
   * llCalculator id.
   */
  @NonNull
  public final LinearlayoutCalculatorBinding llCalculator;

  @NonNull
  public final TextView or;

  @NonNull
  public final SwitchMaterial switchPercentageFee;

  @NonNull
  public final TextView tvFeeValueBuy;

  @NonNull
  public final TextView tvFeeValuePrecentage;

  @NonNull
  public final TextView tvFeeValueSell;

  @NonNull
  public final View vertical;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private FragmentTradeCalculatorBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull MaterialButton btnCalculate, @NonNull MaterialButton btnUnLock,
      @NonNull EditText etFeePercentage, @NonNull EditText etFeeValueBuy,
      @NonNull EditText etFeeValueSell, @NonNull EditText etInvestBudget,
      @NonNull EditText etStockBuyPrice, @NonNull EditText etStopLoss,
      @NonNull EditText etWantedProfit, @NonNull LinearlayoutCalculatorBinding llCalculator,
      @NonNull TextView or, @NonNull SwitchMaterial switchPercentageFee,
      @NonNull TextView tvFeeValueBuy, @NonNull TextView tvFeeValuePrecentage,
      @NonNull TextView tvFeeValueSell, @NonNull View vertical) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnCalculate = btnCalculate;
    this.btnUnLock = btnUnLock;
    this.etFeePercentage = etFeePercentage;
    this.etFeeValueBuy = etFeeValueBuy;
    this.etFeeValueSell = etFeeValueSell;
    this.etInvestBudget = etInvestBudget;
    this.etStockBuyPrice = etStockBuyPrice;
    this.etStopLoss = etStopLoss;
    this.etWantedProfit = etWantedProfit;
    this.llCalculator = llCalculator;
    this.or = or;
    this.switchPercentageFee = switchPercentageFee;
    this.tvFeeValueBuy = tvFeeValueBuy;
    this.tvFeeValuePrecentage = tvFeeValuePrecentage;
    this.tvFeeValueSell = tvFeeValueSell;
    this.vertical = vertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, then adds the view by hand below. With attach set
    // to true, inflate returns the parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.fragment_trade_calculator, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeCalculatorBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block. Reaching the return inside means all
    // eighteen views were found.
    missingId: {
      id = R.id.adView;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnCalculate;
      MaterialButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btnUnLock;
      MaterialButton btnUnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLock == null) {
        break missingId;
      }

      id = R.id.etFeePercentage;
      EditText etFeePercentage = ViewBindings.findChildViewById(rootView, id);
      if (etFeePercentage == null) {
        break missingId;
      }

      id = R.id.etFeeValueBuy;
      EditText etFeeValueBuy = ViewBindings.findChildViewById(rootView, id);
      if (etFeeValueBuy == null) {
        break missingId;
      }

      id = R.id.etFeeValueSell;
      EditText etFeeValueSell = ViewBindings.findChildViewById(rootView, id);
      if (etFeeValueSell == null) {
        break missingId;
      }

      id = R.id.etInvestBudget;
      EditText etInvestBudget = ViewBindings.findChildViewById(rootView, id);
      if (etInvestBudget == null) {
        break missingId;
      }

      id = R.id.etStockBuyPrice;
      EditText etStockBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (etStockBuyPrice == null) {
        break missingId;
      }

      id = R.id.etStopLoss;
      EditText etStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (etStopLoss == null) {
        break missingId;
      }

      id = R.id.etWantedProfit;
      EditText etWantedProfit = ViewBindings.findChildViewById(rootView, id);
      if (etWantedProfit == null) {
        break missingId;
      }

      id = R.id.llCalculator;
      // Fetched as a plain View because only its nested binding is kept.
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      // The nested bind checks its own ids and can throw the same kind of exception for a view
      // missing inside the included layout.
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.switchPercentageFee;
      SwitchMaterial switchPercentageFee = ViewBindings.findChildViewById(rootView, id);
      if (switchPercentageFee == null) {
        break missingId;
      }

      id = R.id.tvFeeValueBuy;
      TextView tvFeeValueBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValueBuy == null) {
        break missingId;
      }

      id = R.id.tvFeeValuePrecentage;
      TextView tvFeeValuePrecentage = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValuePrecentage == null) {
        break missingId;
      }

      id = R.id.tvFeeValueSell;
      TextView tvFeeValueSell = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValueSell == null) {
        break missingId;
      }

      id = R.id.vertical;
      View vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new FragmentTradeCalculatorBinding((LinearLayout) rootView, adView, btnCalculate,
          btnUnLock, etFeePercentage, etFeeValueBuy, etFeeValueSell, etInvestBudget,
          etStockBuyPrice, etStopLoss, etWantedProfit, binding_llCalculator, or,
          switchPercentageFee, tvFeeValueBuy, tvFeeValuePrecentage, tvFeeValueSell, vertical);
    }
    // Turns the numeric id into its resource name, so a missing btnUnLock is reported with a name
    // ending in id/btnUnLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
