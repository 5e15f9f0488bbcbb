/*
 * Binds the fixed-output fragment's layout, under a ScrollView root, to typed fields: two
 * MaterialButtons, five CurrencyEditText fields, a TextView, a CardView and a plain View. Callers
 * use inflate to create the view tree or bind to wrap an existing one. Either way, bind must find
 * all ten views by id before an instance exists, so every public field is set on success. If one
 * is missing, bind throws with that view's resource name instead of returning a partial binding.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cydavo.bitcointicker.R;
import com.cydavo.bitcointicker.ui.edittext.CurrencyEditText;

public final class FragmentFixedOutPutBinding implements ViewBinding {
  /**
   * The outermost ScrollView, which is distinct from the CardView field named root below; getRoot
   * returns this one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final MaterialButton btnUnLock;

  /**
   * The five CurrencyEditText fields use the custom edit text type from this app's ui package. The
   * layout must declare that class, or a subclass, at these ids, or the typed assignment in bind
   * fails.
   */
  @NonNull
  public final CurrencyEditText etInvestedMoney;

  @NonNull
  public final CurrencyEditText etQuantityToBuy;

  @NonNull
  public final CurrencyEditText etStockBuyPrice;

  @NonNull
  public final CurrencyEditText etStockSellPrice;

  @NonNull
  public final CurrencyEditText etStopLossPrice;

  @NonNull
  public final TextView or;

  /**
   * A CardView inside the layout, not the binding's root; getRoot returns the ScrollView instead.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final View vertical;

  /**
   * Called only from bind, after all ten lookups succeed.
   */
  private FragmentFixedOutPutBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnGenerate,
      @NonNull MaterialButton btnUnLock, @NonNull CurrencyEditText etInvestedMoney,
      @NonNull CurrencyEditText etQuantityToBuy, @NonNull CurrencyEditText etStockBuyPrice,
      @NonNull CurrencyEditText etStockSellPrice, @NonNull CurrencyEditText etStopLossPrice,
      @NonNull TextView or, @NonNull CardView root, @NonNull View vertical) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.btnUnLock = btnUnLock;
    this.etInvestedMoney = etInvestedMoney;
    this.etQuantityToBuy = etQuantityToBuy;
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

  @NonNull
  public static FragmentFixedOutPutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixedOutPutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated ScrollView and is unrelated to the root field. attachToRoot
    // stays false so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_fixed_out_put, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixedOutPutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    // Each failed check breaks out of this block with id left on the view that was not found; only
    // a full pass reaches the constructor call.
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

      id = R.id.etInvestedMoney;
      CurrencyEditText etInvestedMoney = ViewBindings.findChildViewById(rootView, id);
      if (etInvestedMoney == null) {
        break missingId;
      }

      id = R.id.etQuantityToBuy;
      CurrencyEditText etQuantityToBuy = ViewBindings.findChildViewById(rootView, id);
      if (etQuantityToBuy == null) {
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

      // Looks up the CardView whose id is root, a child inside the layout, not the view passed in
      // as rootView.
      id = R.id.root;
      CardView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.vertical;
      View vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ScrollView. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentFixedOutPutBinding((ScrollView) rootView, btnGenerate, btnUnLock,
          etInvestedMoney, etQuantityToBuy, etStockBuyPrice, etStockSellPrice, etStopLossPrice, or,
          root, vertical);
    }
    // getResourceName maps the id to its package:id/name form, so a layout without btnUnLock fails
    // with a message ending in id/btnUnLock rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
