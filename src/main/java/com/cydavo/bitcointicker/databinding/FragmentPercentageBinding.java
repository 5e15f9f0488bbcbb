/*
 * Gives the percentage calculator screen one object holding all 32 of its required child views,
 * found once rather than by repeated lookups. inflate produces the layout detached from any
 * parent. bind then walks the ids in alphabetical order below the LinearLayout root: the banner,
 * five EditText fields, five ImageViews, a nested binding for llCalculator, ten views tv0 to tv9,
 * and the label and key views. The first absent id stops the walk and throws. Otherwise the
 * constructor stores every view in a final field, so the binding does not change after creation.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.cydavo.bitcointicker.R;

/**
 * Binding for fragment_percentage and fragment_percentage_tablet (same ids): the five value
 * fields with their labels and tick marks, the keypad and the bottom bar.
 */
public final class FragmentPercentageBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout, which is the same view object passed to bind, after the
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like every other field: a layout without an AdView under the id adView cannot be
   * bound.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBaseValue;

  @NonNull
  public final EditText etPercent;

  @NonNull
  public final EditText etValueDecrease;

  @NonNull
  public final EditText etValueIncreased;

  @NonNull
  public final ImageView imgChange;

  @NonNull
  public final ImageView imgNewSharePrice;

  @NonNull
  public final ImageView imgPercentChange;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgValueDecrease;

  /**
   * Created by LinearlayoutCalculatorBinding.bind from the view with id llCalculator, which the
   * lookup finds among this root's descendants.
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

  @NonNull
  public final TextView tvAmountLabel;

  /**
   * Unlike the other tv-prefixed fields, tvBack is an ImageButton. The view with that id must be
   * an ImageButton, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton tvBack;

  @NonNull
  public final TextView tvBaseValueLabel;

  @NonNull
  public final TextView tvBin;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvNegativeLabel;

  @NonNull
  public final TextView tvPercentageLabel;

  @NonNull
  public final TextView tvPlusMinus;

  @NonNull
  public final TextView tvPositiveLabel;

  /**
   * Private, so bind is the only caller, and every field is therefore non-null once a binding
   * exists. The arguments follow field order, 33 in all counting the root.
   */
  private FragmentPercentageBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull EditText etAmount, @NonNull EditText etBaseValue, @NonNull EditText etPercent,
      @NonNull EditText etValueDecrease, @NonNull EditText etValueIncreased,
      @NonNull ImageView imgChange, @NonNull ImageView imgNewSharePrice,
      @NonNull ImageView imgPercentChange, @NonNull ImageView imgShare,
      @NonNull ImageView imgValueDecrease, @NonNull LinearlayoutCalculatorBinding llCalculator,
      @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull TextView tvAmountLabel,
      @NonNull ImageButton tvBack, @NonNull TextView tvBaseValueLabel, @NonNull TextView tvBin,
      @NonNull TextView tvClear, @NonNull TextView tvDot, @NonNull TextView tvNegativeLabel,
      @NonNull TextView tvPercentageLabel, @NonNull TextView tvPlusMinus,
      @NonNull TextView tvPositiveLabel) {
    // Only assigns references. Holding this binding keeps the whole view tree reachable for as
    // long as the binding itself is held.
    this.rootView = rootView;
    this.adView = adView;
    this.etAmount = etAmount;
    this.etBaseValue = etBaseValue;
    this.etPercent = etPercent;
    this.etValueDecrease = etValueDecrease;
    this.etValueIncreased = etValueIncreased;
    this.imgChange = imgChange;
    this.imgNewSharePrice = imgNewSharePrice;
    this.imgPercentChange = imgPercentChange;
    this.imgShare = imgShare;
    this.imgValueDecrease = imgValueDecrease;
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
    this.tvAmountLabel = tvAmountLabel;
    this.tvBack = tvBack;
    this.tvBaseValueLabel = tvBaseValueLabel;
    this.tvBin = tvBin;
    this.tvClear = tvClear;
    this.tvDot = tvDot;
    this.tvNegativeLabel = tvNegativeLabel;
    this.tvPercentageLabel = tvPercentageLabel;
    this.tvPlusMinus = tvPlusMinus;
    this.tvPositiveLabel = tvPositiveLabel;
  }

  /**
   * The covariant return gives callers the LinearLayout type without a cast, while the ViewBinding
   * interface only promises a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and its root layout attributes are dropped; the
    // three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates fragment_percentage. To use another layout with the same ids, inflate it
    // separately and call bind.
    View root = inflater.inflate(R.layout.fragment_percentage, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPercentageBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the value seen after the labeled block is the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.adView;
      // Each lookup searches only the root's descendants, depth-first in child order, and returns
      // the first view with that id. A duplicated id therefore binds the earlier view.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBaseValue;
      EditText etBaseValue = ViewBindings.findChildViewById(rootView, id);
      if (etBaseValue == null) {
        break missingId;
      }

      id = R.id.etPercent;
      EditText etPercent = ViewBindings.findChildViewById(rootView, id);
      if (etPercent == null) {
        break missingId;
      }

      id = R.id.etValueDecrease;
      EditText etValueDecrease = ViewBindings.findChildViewById(rootView, id);
      if (etValueDecrease == null) {
        break missingId;
      }

      id = R.id.etValueIncreased;
      EditText etValueIncreased = ViewBindings.findChildViewById(rootView, id);
      if (etValueIncreased == null) {
        break missingId;
      }

      id = R.id.imgChange;
      ImageView imgChange = ViewBindings.findChildViewById(rootView, id);
      if (imgChange == null) {
        break missingId;
      }

      id = R.id.imgNewSharePrice;
      ImageView imgNewSharePrice = ViewBindings.findChildViewById(rootView, id);
      if (imgNewSharePrice == null) {
        break missingId;
      }

      id = R.id.imgPercentChange;
      ImageView imgPercentChange = ViewBindings.findChildViewById(rootView, id);
      if (imgPercentChange == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgValueDecrease;
      ImageView imgValueDecrease = ViewBindings.findChildViewById(rootView, id);
      if (imgValueDecrease == null) {
        break missingId;
      }

      id = R.id.llCalculator;
      // Fetched as a plain View and handed to LinearlayoutCalculatorBinding.bind below; the
      // lookups after it do not start until that call returns.
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      id = R.id.tv0;
      // The ten views tv0 to tv9 are checked in numeric order, so a layout lacking tv3 and tv7
      // reports tv3.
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

      // Label and key views follow, still in alphabetical id order, from tvAmountLabel first to
      // tvPositiveLabel last.
      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ImageButton tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvBaseValueLabel;
      TextView tvBaseValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseValueLabel == null) {
        break missingId;
      }

      id = R.id.tvBin;
      TextView tvBin = ViewBindings.findChildViewById(rootView, id);
      if (tvBin == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvNegativeLabel;
      TextView tvNegativeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeLabel == null) {
        break missingId;
      }

      id = R.id.tvPercentageLabel;
      TextView tvPercentageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageLabel == null) {
        break missingId;
      }

      id = R.id.tvPlusMinus;
      TextView tvPlusMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusMinus == null) {
        break missingId;
      }

      id = R.id.tvPositiveLabel;
      // This is the last check. Reaching the return below means all 32 lookups and the nested bind
      // succeeded.
      TextView tvPositiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveLabel == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root, including for trees passed to bind directly.
      return new FragmentPercentageBinding((LinearLayout) rootView, adView, etAmount, etBaseValue,
          etPercent, etValueDecrease, etValueIncreased, imgChange, imgNewSharePrice,
          imgPercentChange, imgShare, imgValueDecrease, binding_llCalculator, tv0, tv1, tv2, tv3,
          tv4, tv5, tv6, tv7, tv8, tv9, tvAmountLabel, tvBack, tvBaseValueLabel, tvBin, tvClear,
          tvDot, tvNegativeLabel, tvPercentageLabel, tvPlusMinus, tvPositiveLabel);
    }
    // getResourceName gives the package-qualified name. A layout missing both imgShare and
    // etPercent reports etPercent, since it is checked first, with a name ending in id/etPercent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
