/*
 * Binds the fragment_main layout: a RelativeLayout containing an AdView, a
 * DragDropSwipeRecyclerView, a SwipeRefreshLayout, a bottom RelativeLayout and a calculator-symbol
 * section. inflate builds the tree and passes its root to bind, which resolves five children in
 * order. The last one is not stored as a view. It is handed to CalculatorSymbolBinding.bind, so
 * callers reach its inner views through a nested binding. Any child that is not found ends bind
 * with a NullPointerException naming its id.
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

public final class FragmentMainBinding implements ViewBinding {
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
   * A nested binding over the calculator-symbol section rather than the view itself; its root is
   * the view found under the llCalculatorSymbol id.
   */
  @NonNull
  public final CalculatorSymbolBinding llCalculatorSymbol;

  /**
   * Private; only bind calls it, once all five lookups and the nested bind are done.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull DragDropSwipeRecyclerView itemsrv,
      @NonNull SwipeRefreshLayout itemsswipetorefresh, @NonNull RelativeLayout llBottom,
      @NonNull CalculatorSymbolBinding llCalculatorSymbol) {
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
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params only. If attachToParent is true it must be non-null, and the
   * manual addView ensures bind receives the layout root rather than the parent.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups examine views under rootView, not rootView itself. rootView must be a RelativeLayout
   * for the final cast.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Four of the five ids, all but llBottom, come from the
      // com.cydavo.stock.market.prices.android R class. Each lookup succeeds only if that value
      // matches the id used in the inflated layout.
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
      // Looked up as a plain View; only its presence is checked here before it is wrapped.
      View llCalculatorSymbol = ViewBindings.findChildViewById(rootView, id);
      if (llCalculatorSymbol == null) {
        break missingId;
      }
      // Built before the constructor runs, so the outer binding is created only once the nested
      // one exists.
      CalculatorSymbolBinding binding_llCalculatorSymbol = CalculatorSymbolBinding.bind(llCalculatorSymbol);

      return new FragmentMainBinding((RelativeLayout) rootView, adView, itemsrv,
          itemsswipetorefresh, llBottom, binding_llCalculatorSymbol);
    }
    // id still holds the failed lookup's value. For example, if llBottom is absent after the first
    // three succeed, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
