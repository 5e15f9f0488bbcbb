/*
 * Binds a calculator screen with an ad banner, a currency entry field, an included calculator
 * sub-layout, ten digit keys, operator keys, a back button and a clear key. inflate creates
 * fragment_calculator without attaching it, adds it to the parent only when asked, then calls
 * bind. bind looks up each required child in a fixed order and wraps the included llCalculator
 * view in its own LinearlayoutCalculatorBinding. It returns a binding only if every lookup
 * succeeds; otherwise it throws and names the first missing ID. Callers reach each key as a public
 * final field.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.cydavo.bitcointicker.R;

public final class FragmentCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ad banner view found in this layout. Loading and showing ads is left to the code
   * that uses this field.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText etCurrency;

  /**
   * This field holds a nested binding rather than a View, so the included layout's children are
   * reached through that binding's fields.
   */
  @NonNull
  public final LinearlayoutCalculatorBinding llCalculator;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  /**
   * tvBack is an ImageButton, unlike the other tv keys, which are TextViews. The layout element
   * with this ID must therefore be an ImageButton.
   */
  @NonNull
  public final ImageButton tvBack;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDevide;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvEqual;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvMultiply;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvPlus;

  /**
   * The constructor is private and only bind reaches it, so each of the twenty-three fields is
   * non-null in any instance.
   */
  private FragmentCalculatorBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull EditText etCurrency, @NonNull LinearlayoutCalculatorBinding llCalculator,
      @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull ImageButton tvBack,
      @NonNull TextView tvClear, @NonNull TextView tvDevide, @NonNull TextView tvDot,
      @NonNull TextView tvEqual, @NonNull TextView tvMinus, @NonNull TextView tvMultiply,
      @NonNull TextView tvPercentage, @NonNull TextView tvPlus) {
    this.rootView = rootView;
    this.adView = adView;
    this.etCurrency = etCurrency;
    this.llCalculator = llCalculator;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvBack = tvBack;
    this.tvClear = tvClear;
    this.tvDevide = tvDevide;
    this.tvDot = tvDot;
    this.tvEqual = tvEqual;
    this.tvMinus = tvMinus;
    this.tvMultiply = tvMultiply;
    this.tvPercentage = tvPercentage;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, which leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves layout params without attaching; attaching happens only
    // in the next step.
    View root = inflater.inflate(R.layout.fragment_calculator, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    // Every failed lookup breaks out of this labeled block with id set to that view's ID. The code
    // after the block turns that ID into the exception message.
    missingId: {
      id = com.cydavo.stock.market.prices.android.R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // etCurrency and every tv key take their IDs from this package's R. adView and llCalculator
      // take theirs from the other R class.
      id = R.id.etCurrency;
      EditText etCurrency = ViewBindings.findChildViewById(rootView, id);
      if (etCurrency == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.llCalculator;
      // The included layout is looked up as a plain View because its root is handed to the nested
      // binding rather than stored here.
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      // The included view is bound through its own binding class before the remaining keys are
      // looked up. Any exception that bind throws propagates and stops this bind as well.
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      // The digit keys are resolved from tv0 through tv9, then the back, clear and operator keys.
      // This order decides which ID is reported when several are missing.
      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvBack;
      // The cast to ImageButton fails with ClassCastException if the view with this ID is of
      // another class.
      ImageButton tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvDevide;
      TextView tvDevide = ViewBindings.findChildViewById(rootView, id);
      if (tvDevide == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvEqual;
      TextView tvEqual = ViewBindings.findChildViewById(rootView, id);
      if (tvEqual == null) {
        break missingId;
      }

      id = R.id.tvMinus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tvMultiply;
      TextView tvMultiply = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiply == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the nested binding is passed
      // in place of the raw included view. Because the many TextView parameters share a type,
      // swapping any two would compile but wire the wrong keys.
      return new FragmentCalculatorBinding((LinearLayout) rootView, adView, etCurrency,
          binding_llCalculator, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvBack, tvClear,
          tvDevide, tvDot, tvEqual, tvMinus, tvMultiply, tvPercentage, tvPlus);
    }
    // Converts the numeric ID of the failed lookup into its resource name. For example, a missing
    // tvDot yields its full resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
