/*
 * Binds the fragment_main_tablet layout, mirroring FragmentMainBinding with the same five fields
 * in the same lookup order. It differs in the layout it inflates and in wrapping the
 * calculator-symbol section with CalculatorSymbolTabletBinding instead of CalculatorSymbolBinding.
 * inflate builds the tree and passes its root to bind. bind resolves each child in turn, throws
 * naming the first missing id, and otherwise builds an instance whose getRoot returns the outer
 * RelativeLayout.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.gms.ads.AdView;
import com.cydavo.bitcointicker.R;

public final class FragmentMainTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final DragDropSwipeRecyclerView itemsrv;

  @NonNull
  public final SwipeRefreshLayout itemsswipetorefresh;

  @NonNull
  public final RelativeLayout llBottom;

  /**
   * A nested tablet binding over the calculator-symbol section; callers reach that section's views
   * through it rather than through a plain View.
   */
  @NonNull
  public final CalculatorSymbolTabletBinding llCalculatorSymbol;

  /**
   * Private; only bind calls it, after every lookup and the nested bind have succeeded.
   */
  private FragmentMainTabletBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull DragDropSwipeRecyclerView itemsrv,
      @NonNull SwipeRefreshLayout itemsswipetorefresh, @NonNull RelativeLayout llBottom,
      @NonNull CalculatorSymbolTabletBinding llCalculatorSymbol) {
    this.rootView = rootView;
    this.adView = adView;
    this.itemsrv = itemsrv;
    this.itemsswipetorefresh = itemsswipetorefresh;
    this.llBottom = llBottom;
    this.llCalculatorSymbol = llCalculatorSymbol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the view detached for the caller to add.
   */
  @NonNull
  public static FragmentMainTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params. With attachToParent true it must be non-null, and the
   * manual addView keeps bind working on the layout root rather than the parent.
   */
  @NonNull
  public static FragmentMainTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups examine views under rootView, so rootView itself is never matched. It must be a
   * RelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentMainTabletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // As in the phone layout's binding, every id here except llBottom is read from the
      // com.cydavo.stock.market.prices.android R class. The tablet layout must use those same id
      // values for the lookups to succeed.
      id = com.cydavo.stock.market.prices.android.R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.itemsrv;
      DragDropSwipeRecyclerView itemsrv = ViewBindings.findChildViewById(rootView, id);
      if (itemsrv == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.itemsswipetorefresh;
      SwipeRefreshLayout itemsswipetorefresh = ViewBindings.findChildViewById(rootView, id);
      if (itemsswipetorefresh == null) {
        break missingId;
      }

      id = R.id.llBottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.llCalculatorSymbol;
      // Only presence is checked here; the found view is then wrapped by the tablet binding below.
      View llCalculatorSymbol = ViewBindings.findChildViewById(rootView, id);
      if (llCalculatorSymbol == null) {
        break missingId;
      }
      // Created before the constructor runs, so the outer binding is built only once the nested
      // one exists.
      CalculatorSymbolTabletBinding binding_llCalculatorSymbol = CalculatorSymbolTabletBinding.bind(llCalculatorSymbol);

      return new FragmentMainTabletBinding((RelativeLayout) rootView, adView, itemsrv,
          itemsswipetorefresh, llBottom, binding_llCalculatorSymbol);
    }
    // id still holds the value of the lookup that failed. For example, a missing
    // itemsswipetorefresh leaves its id here after the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
