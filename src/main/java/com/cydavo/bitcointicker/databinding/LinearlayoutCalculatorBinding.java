/*
 * Binds the linearlayout_calculator layout, a LinearLayout row of seven ImageButtons. inflate
 * builds the tree and hands it to bind. bind finds each button by id in declaration order and
 * throws a NullPointerException naming the first one missing. The root view itself also fills the
 * rlCalculator field, so that field and getRoot return the same object.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class LinearlayoutCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBackState;

  @NonNull
  public final ImageButton btnCalculator;

  @NonNull
  public final ImageButton btnChart;

  @NonNull
  public final ImageButton btnConvert;

  @NonNull
  public final ImageButton btnConvertCalculator;

  @NonNull
  public final ImageButton btnPercentage;

  @NonNull
  public final ImageButton btnTrade;

  /**
   * Not looked up by id. bind assigns the root here, so this field can never be the one reported
   * missing.
   */
  @NonNull
  public final LinearLayout rlCalculator;

  /**
   * The constructor is private, so bind alone creates bindings, and only after all seven buttons
   * are found.
   */
  private LinearlayoutCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBackState, @NonNull ImageButton btnCalculator,
      @NonNull ImageButton btnChart, @NonNull ImageButton btnConvert,
      @NonNull ImageButton btnConvertCalculator, @NonNull ImageButton btnPercentage,
      @NonNull ImageButton btnTrade, @NonNull LinearLayout rlCalculator) {
    this.rootView = rootView;
    this.btnBackState = btnBackState;
    this.btnCalculator = btnCalculator;
    this.btnChart = btnChart;
    this.btnConvert = btnConvert;
    this.btnConvertCalculator = btnConvertCalculator;
    this.btnPercentage = btnPercentage;
    this.btnTrade = btnTrade;
    this.rlCalculator = rlCalculator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearlayoutCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent at the end of its child list; parent must
   * then be non-null.
   */
  @NonNull
  public static LinearlayoutCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root rather than parent, while parent
    // still supplies matching layout params.
    View root = inflater.inflate(R.layout.linearlayout_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearlayoutCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // All seven lookups go through this block, and a break carries the failing id to the throw
    // below.
    missingId: {
      // Layout ids in snake_case, such as btn_back_state, become camelCase fields, such as
      // btnBackState.
      id = com.cydavo.stock.market.prices.android.R.id.btn_back_state;
      // Each result is cast to ImageButton on assignment, so a different view type at this id
      // throws a ClassCastException, not the missing-view error.
      ImageButton btnBackState = ViewBindings.findChildViewById(rootView, id);
      if (btnBackState == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.btn_calculator;
      ImageButton btnCalculator = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculator == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.btn_chart;
      ImageButton btnChart = ViewBindings.findChildViewById(rootView, id);
      if (btnChart == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.btn_convert;
      ImageButton btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.btn_convert_calculator;
      ImageButton btnConvertCalculator = ViewBindings.findChildViewById(rootView, id);
      if (btnConvertCalculator == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.btn_percentage;
      ImageButton btnPercentage = ViewBindings.findChildViewById(rootView, id);
      if (btnPercentage == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.btn_trade;
      ImageButton btnTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnTrade == null) {
        break missingId;
      }

      // Taken directly from rootView, because the layout's own top-level LinearLayout carries this
      // id and findChildViewById searches only descendants. A ClassCastException here means the
      // root is not a LinearLayout.
      LinearLayout rlCalculator = (LinearLayout) rootView;

      return new LinearlayoutCalculatorBinding((LinearLayout) rootView, btnBackState,
          btnCalculator, btnChart, btnConvert, btnConvertCalculator, btnPercentage, btnTrade,
          rlCalculator);
    }
    // Reached only by a break. For example, a layout lacking btn_trade yields a message ending in
    // ":id/btn_trade".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
