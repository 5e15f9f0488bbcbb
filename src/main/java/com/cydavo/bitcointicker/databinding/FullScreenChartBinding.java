/*
 * Binds the full_screen_chart layout to typed fields: two image buttons, the custom page
 * indicator, a plain spacer view and a ViewPager. inflate builds the layout and passes its root to
 * bind, which runs five lookups in field order and builds the binding only after all of them
 * succeed. The first lookup that returns null stops the sequence, and that view's resource name
 * goes into a NullPointerException, so only one missing view is reported even when several are
 * absent.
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
import androidx.viewpager.widget.ViewPager;

import com.cydavo.bitcointicker.R;
import com.cydavo.bitcointicker.ui.BottomChartSegement;

public final class FullScreenChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBackState;

  @NonNull
  public final ImageButton btnBackStateHide;

  /**
   * Declared as the app's own BottomChartSegement; the lookup's generic return is cast to that
   * type by the assignment in bind.
   */
  @NonNull
  public final BottomChartSegement pageIndicatorView;

  /**
   * Typed only as View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewDummy;

  @NonNull
  public final ViewPager viewPager;

  private FullScreenChartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBackState, @NonNull ImageButton btnBackStateHide,
      @NonNull BottomChartSegement pageIndicatorView, @NonNull View viewDummy,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBackState = btnBackState;
    this.btnBackStateHide = btnBackStateHide;
    this.pageIndicatorView = pageIndicatorView;
    this.viewDummy = viewDummy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenChartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root has no container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params; false keeps the inflater from
    // attaching and returning the parent in place of the root.
    View root = inflater.inflate(R.layout.full_screen_chart, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenChartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // break missingId skips the return and falls through to the throw below, with id set to
    // whichever lookup just failed.
    missingId: {
      id = com.cydavo.stock.market.prices.android.R.id.btn_back_state;
      ImageButton btnBackState = ViewBindings.findChildViewById(rootView, id);
      if (btnBackState == null) {
        break missingId;
      }

      id = R.id.btn_back_state_hide;
      ImageButton btnBackStateHide = ViewBindings.findChildViewById(rootView, id);
      if (btnBackStateHide == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      BottomChartSegement pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.viewDummy;
      View viewDummy = ViewBindings.findChildViewById(rootView, id);
      if (viewDummy == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FullScreenChartBinding((LinearLayout) rootView, btnBackState, btnBackStateHide,
          pageIndicatorView, viewDummy, viewPager);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
