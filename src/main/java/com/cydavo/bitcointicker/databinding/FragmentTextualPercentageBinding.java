/*
 * Lets the sentence-style percentage screen reach its 20 required views through typed fields.
 * Inflation creates fragment_textual_percentage detached and hands it to bind. bind looks up
 * adView, then the 18 cal fields from cal1 to cal6, and last llCalculator, which it wraps in its
 * own binding. Any absent id aborts with an exception naming it. Success stores every view in
 * final fields through the private constructor.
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
import com.cydavo.bitcointicker.R;

/**
 * Binding for fragment_textual_percentage: the six sentence calculators, each with two inputs
 * and one answer, and the bottom bar.
 */
public final class FragmentTextualPercentageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * In each group of three, two fields are EditText and one is a TextView, and the TextView's slot
   * moves. The TextViews are cal1Amount, cal2ValueIncrease, cal3ValueDecrease, cal4Percent,
   * cal5Percent and cal6BaseValue.
   */
  @NonNull
  public final TextView cal1Amount;

  @NonNull
  public final EditText cal1BaseValue;

  @NonNull
  public final EditText cal1Percent;

  @NonNull
  public final EditText cal2BaseValue;

  @NonNull
  public final EditText cal2Percent;

  @NonNull
  public final TextView cal2ValueIncrease;

  @NonNull
  public final EditText cal3BaseValue;

  @NonNull
  public final EditText cal3Percent;

  @NonNull
  public final TextView cal3ValueDecrease;

  @NonNull
  public final EditText cal4BaseValue;

  @NonNull
  public final TextView cal4Percent;

  @NonNull
  public final EditText cal4ValueIncrease;

  @NonNull
  public final EditText cal5Amount;

  @NonNull
  public final EditText cal5BaseValue;

  @NonNull
  public final TextView cal5Percent;

  @NonNull
  public final EditText cal6Amount;

  /**
   * Typed TextView, so an EditText under this id still binds, because EditText extends TextView. A
   * field typed EditText, by contrast, rejects a plain TextView.
   */
  @NonNull
  public final TextView cal6BaseValue;

  @NonNull
  public final EditText cal6Percent;

  /**
   * Here the nested llCalculator binding is created only after every cal view has been checked,
   * unlike in FragmentPercentageBinding, where it sits in the middle of the lookups.
   */
  @NonNull
  public final LinearlayoutCalculatorBinding llCalculator;

  /**
   * Private, so instances come only from bind, after every lookup succeeded; the arguments mirror
   * the field order.
   */
  private FragmentTextualPercentageBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull TextView cal1Amount, @NonNull EditText cal1BaseValue, @NonNull EditText cal1Percent,
      @NonNull EditText cal2BaseValue, @NonNull EditText cal2Percent,
      @NonNull TextView cal2ValueIncrease, @NonNull EditText cal3BaseValue,
      @NonNull EditText cal3Percent, @NonNull TextView cal3ValueDecrease,
      @NonNull EditText cal4BaseValue, @NonNull TextView cal4Percent,
      @NonNull EditText cal4ValueIncrease, @NonNull EditText cal5Amount,
      @NonNull EditText cal5BaseValue, @NonNull TextView cal5Percent, @NonNull EditText cal6Amount,
      @NonNull TextView cal6BaseValue, @NonNull EditText cal6Percent,
      @NonNull LinearlayoutCalculatorBinding llCalculator) {
    this.rootView = rootView;
    this.adView = adView;
    this.cal1Amount = cal1Amount;
    this.cal1BaseValue = cal1BaseValue;
    this.cal1Percent = cal1Percent;
    this.cal2BaseValue = cal2BaseValue;
    this.cal2Percent = cal2Percent;
    this.cal2ValueIncrease = cal2ValueIncrease;
    this.cal3BaseValue = cal3BaseValue;
    this.cal3Percent = cal3Percent;
    this.cal3ValueDecrease = cal3ValueDecrease;
    this.cal4BaseValue = cal4BaseValue;
    this.cal4Percent = cal4Percent;
    this.cal4ValueIncrease = cal4ValueIncrease;
    this.cal5Amount = cal5Amount;
    this.cal5BaseValue = cal5BaseValue;
    this.cal5Percent = cal5Percent;
    this.cal6Amount = cal6Amount;
    this.cal6BaseValue = cal6BaseValue;
    this.cal6Percent = cal6Percent;
    this.llCalculator = llCalculator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, typed more narrowly than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static FragmentTextualPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextualPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind sees the new tree alone, and the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_textual_percentage, parent, false);
    // Attaches by hand after inflation; attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextualPercentageBinding bind(@NonNull View rootView) {
    // Holds the id in progress; after a break it is the one reported.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.cal1Amount;
      TextView cal1Amount = ViewBindings.findChildViewById(rootView, id);
      if (cal1Amount == null) {
        break missingId;
      }

      id = R.id.cal1BaseValue;
      // cal1BaseValue must be an EditText; a plain TextView with this id throws ClassCastException
      // instead of reporting a missing view.
      EditText cal1BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal1BaseValue == null) {
        break missingId;
      }

      id = R.id.cal1Percent;
      EditText cal1Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal1Percent == null) {
        break missingId;
      }

      id = R.id.cal2BaseValue;
      EditText cal2BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal2BaseValue == null) {
        break missingId;
      }

      id = R.id.cal2Percent;
      EditText cal2Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal2Percent == null) {
        break missingId;
      }

      id = R.id.cal2ValueIncrease;
      TextView cal2ValueIncrease = ViewBindings.findChildViewById(rootView, id);
      if (cal2ValueIncrease == null) {
        break missingId;
      }

      id = R.id.cal3BaseValue;
      EditText cal3BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal3BaseValue == null) {
        break missingId;
      }

      id = R.id.cal3Percent;
      EditText cal3Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal3Percent == null) {
        break missingId;
      }

      id = R.id.cal3ValueDecrease;
      TextView cal3ValueDecrease = ViewBindings.findChildViewById(rootView, id);
      if (cal3ValueDecrease == null) {
        break missingId;
      }

      id = R.id.cal4BaseValue;
      EditText cal4BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal4BaseValue == null) {
        break missingId;
      }

      id = R.id.cal4Percent;
      TextView cal4Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal4Percent == null) {
        break missingId;
      }

      id = R.id.cal4ValueIncrease;
      EditText cal4ValueIncrease = ViewBindings.findChildViewById(rootView, id);
      if (cal4ValueIncrease == null) {
        break missingId;
      }

      id = R.id.cal5Amount;
      // Checks run group by group from cal1 to cal6, so with cal2Percent and cal5Amount both
      // absent the error names cal2Percent.
      EditText cal5Amount = ViewBindings.findChildViewById(rootView, id);
      if (cal5Amount == null) {
        break missingId;
      }

      id = R.id.cal5BaseValue;
      EditText cal5BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal5BaseValue == null) {
        break missingId;
      }

      id = R.id.cal5Percent;
      TextView cal5Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal5Percent == null) {
        break missingId;
      }

      id = R.id.cal6Amount;
      EditText cal6Amount = ViewBindings.findChildViewById(rootView, id);
      if (cal6Amount == null) {
        break missingId;
      }

      id = R.id.cal6BaseValue;
      TextView cal6BaseValue = ViewBindings.findChildViewById(rootView, id);
      if (cal6BaseValue == null) {
        break missingId;
      }

      id = R.id.cal6Percent;
      EditText cal6Percent = ViewBindings.findChildViewById(rootView, id);
      if (cal6Percent == null) {
        break missingId;
      }

      id = R.id.llCalculator;
      // Checked last, so a layout lacking only llCalculator fails after all 19 earlier lookups
      // have succeeded.
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      // Whatever LinearlayoutCalculatorBinding.bind does with this view runs only when every other
      // required view is present.
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException even though all views were found.
      return new FragmentTextualPercentageBinding((LinearLayout) rootView, adView, cal1Amount,
          cal1BaseValue, cal1Percent, cal2BaseValue, cal2Percent, cal2ValueIncrease, cal3BaseValue,
          cal3Percent, cal3ValueDecrease, cal4BaseValue, cal4Percent, cal4ValueIncrease,
          cal5Amount, cal5BaseValue, cal5Percent, cal6Amount, cal6BaseValue, cal6Percent,
          binding_llCalculator);
    }
    // The message carries the package-qualified resource name, for example one ending in
    // id/cal6Percent when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
