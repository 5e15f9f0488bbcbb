/*
 * Binds the fragment_full_screen_chart layout: a LinearLayout holding a BottomChartSegement, a
 * plain View and a ViewPager. inflate builds the tree and passes its root to bind. bind resolves
 * the three children in order and throws at the first one it cannot find. Otherwise the instance
 * just holds those references, with the LinearLayout returned by getRoot.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydavo.bitcointicker.R;
import com.cydavo.bitcointicker.ui.BottomChartSegement;

public final class FragmentFullScreenChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomChartSegement pageIndicatorView;

  /**
   * Held as a plain View; bind only checks that some view carries this id.
   */
  @NonNull
  public final View viewDummy;

  @NonNull
  public final ViewPager viewPager;

  private FragmentFullScreenChartBinding(@NonNull LinearLayout rootView,
      @NonNull BottomChartSegement pageIndicatorView, @NonNull View viewDummy,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pageIndicatorView = pageIndicatorView;
    this.viewDummy = viewDummy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static FragmentFullScreenChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. If attachToParent is true, parent must
   * be non-null, and the view is added by hand so bind still receives the layout root.
   */
  @NonNull
  public static FragmentFullScreenChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_full_screen_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast is made only after all three children are found, so
   * a wrong root type shows up as ClassCastException, not as a missing-id error.
   */
  @NonNull
  public static FragmentFullScreenChartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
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

      // This id is read from the com.cydavo.stock.market.prices.android R class, unlike the two
      // above. The lookup succeeds only if its value matches the id used in the inflated layout.
      id = com.cydavo.stock.market.prices.android.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFullScreenChartBinding((LinearLayout) rootView, pageIndicatorView,
          viewDummy, viewPager);
    }
    // id still holds the value from the failed lookup, so if only the indicator was found, the
    // message names the viewDummy entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
