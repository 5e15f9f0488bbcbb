/*
 * Holds typed references to the views of the fragment_convert layout so callers reach each widget
 * directly instead of searching the tree by id. Either inflate method builds the view tree from
 * the layout and hands its root to bind. bind looks up every required id in a fixed order, wraps
 * the nested calculator subtree in its own binding object, and passes all results to the private
 * constructor. If any id has no matching view, bind throws at once and names the first one it
 * could not find. Every field is final and set once, so a binding stays tied to the one tree it
 * was built from.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.Chip;
import com.cydavo.bitcointicker.R;

/**
 * Each public field points at one view inside the tree that getRoot returns, and no field is ever
 * reassigned, so a binding can be kept and reused for as long as that tree is kept.
 */
public final class FragmentConvertBinding implements ViewBinding {
  /**
   * The outermost layout of the tree. It is private, so callers get it only through getRoot, which
   * the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout btc;

  @NonNull
  public final FrameLayout btcCurrent;

  @NonNull
  public final Chip chipBTC;

  /**
   * Typed as RadioButton rather than Chip, unlike most other chip-named fields, so Chip-only
   * methods cannot be called on it through this reference.
   */
  @NonNull
  public final RadioButton chipCalculator;

  @NonNull
  public final Chip chipDASH;

  @NonNull
  public final Chip chipEOS;

  @NonNull
  public final Chip chipETH;

  @NonNull
  public final RadioGroup chipGroupCurrentTab;

  @NonNull
  public final RadioButton chipInfo;

  @NonNull
  public final Chip chipLTC;

  @NonNull
  public final EditText etBTC;

  @NonNull
  public final EditText etBTCCurrent;

  @NonNull
  public final EditText etCurrency;

  @NonNull
  public final ImageView imgQuantity;

  @NonNull
  public final ImageView imgQuantityUSD;

  @NonNull
  public final ImageView imgSpinner;

  /**
   * Holds a second binding object rather than a view, so the widgets inside this subtree are
   * reached through that object's own fields, not through this class.
   */
  @NonNull
  public final LinearlayoutCalculatorBinding llCalculator;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Spinner spnrCrypto;

  @NonNull
  public final TableRow tbrBaseVolume;

  @NonNull
  public final TableRow tbrQuoteVolume;

  @NonNull
  public final TextView tenRaise2;

  @NonNull
  public final TextView tenRaise3;

  @NonNull
  public final TextView textCell1;

  @NonNull
  public final TextView textCell2;

  @NonNull
  public final TextView textCell3;

  @NonNull
  public final TextView textCell4;

  @NonNull
  public final TextView textCell5;

  @NonNull
  public final TextView textCell6;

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
  public final ImageButton tvBack;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantityUSD;

  @NonNull
  public final LinearLayout viewCalculator;

  @NonNull
  public final RelativeLayout viewStats;

  /**
   * Only bind calls this, and only after every argument has passed its null check, so no field of
   * a constructed instance is ever null.
   */
  private FragmentConvertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull AdView adView, @NonNull FrameLayout btc, @NonNull FrameLayout btcCurrent,
      @NonNull Chip chipBTC, @NonNull RadioButton chipCalculator, @NonNull Chip chipDASH,
      @NonNull Chip chipEOS, @NonNull Chip chipETH, @NonNull RadioGroup chipGroupCurrentTab,
      @NonNull RadioButton chipInfo, @NonNull Chip chipLTC, @NonNull EditText etBTC,
      @NonNull EditText etBTCCurrent, @NonNull EditText etCurrency, @NonNull ImageView imgQuantity,
      @NonNull ImageView imgQuantityUSD, @NonNull ImageView imgSpinner,
      @NonNull LinearlayoutCalculatorBinding llCalculator, @NonNull LinearLayout llContent,
      @NonNull Spinner spnrCrypto, @NonNull TableRow tbrBaseVolume,
      @NonNull TableRow tbrQuoteVolume, @NonNull TextView tenRaise2, @NonNull TextView tenRaise3,
      @NonNull TextView textCell1, @NonNull TextView textCell2, @NonNull TextView textCell3,
      @NonNull TextView textCell4, @NonNull TextView textCell5, @NonNull TextView textCell6,
      @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull ImageButton tvBack,
      @NonNull TextView tvClear, @NonNull TextView tvDot, @NonNull TextView tvInfo,
      @NonNull TextView tvQuantity, @NonNull TextView tvQuantityUSD,
      @NonNull LinearLayout viewCalculator, @NonNull RelativeLayout viewStats) {
    this.rootView = rootView;
    this.header = header;
    this.adView = adView;
    this.btc = btc;
    this.btcCurrent = btcCurrent;
    this.chipBTC = chipBTC;
    this.chipCalculator = chipCalculator;
    this.chipDASH = chipDASH;
    this.chipEOS = chipEOS;
    this.chipETH = chipETH;
    this.chipGroupCurrentTab = chipGroupCurrentTab;
    this.chipInfo = chipInfo;
    this.chipLTC = chipLTC;
    this.etBTC = etBTC;
    this.etBTCCurrent = etBTCCurrent;
    this.etCurrency = etCurrency;
    this.imgQuantity = imgQuantity;
    this.imgQuantityUSD = imgQuantityUSD;
    this.imgSpinner = imgSpinner;
    this.llCalculator = llCalculator;
    this.llContent = llContent;
    this.spnrCrypto = spnrCrypto;
    this.tbrBaseVolume = tbrBaseVolume;
    this.tbrQuoteVolume = tbrQuoteVolume;
    this.tenRaise2 = tenRaise2;
    this.tenRaise3 = tenRaise3;
    this.textCell1 = textCell1;
    this.textCell2 = textCell2;
    this.textCell3 = textCell3;
    this.textCell4 = textCell4;
    this.textCell5 = textCell5;
    this.textCell6 = textCell6;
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
    this.tvDot = tvDot;
    this.tvInfo = tvInfo;
    this.tvQuantity = tvQuantity;
    this.tvQuantityUSD = tvQuantityUSD;
    this.viewCalculator = viewCalculator;
    this.viewStats = viewStats;
  }

  /**
   * Returns the same view that bind received, cast to LinearLayout, which is the view a fragment
   * or activity would install as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach request, so the root gets no layout params from a parent and is
   * not added anywhere; the caller must place the returned root itself.
   */
  @NonNull
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be a real ViewGroup, because the method adds the new
   * root to it directly.
   */
  @NonNull
  public static FragmentConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach on, LayoutInflater.inflate returns
    // the parent instead of the inflated layout, and bind would then search the wrong view and
    // fail the cast to LinearLayout. Attaching by hand afterwards keeps root pointing at the
    // layout's own top view.
    View root = inflater.inflate(R.layout.fragment_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // At this point the tree is complete, and, if requested, already a child of parent, so bind
    // can resolve every id below root.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the required ids. Views are found with
   * ViewBindings.findChildViewById, which searches only below rootView, so rootView itself never
   * matches one of these ids.
   */
  @NonNull
  public static FragmentConvertBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that after a break it still holds the id of the view that
    // was not found, and the error message can name that view.
    int id;
    // A labeled block: any missing view breaks out to the error path after the block. The success
    // path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = com.cydavo.stock.market.prices.android.R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView,
          com.cydavo.stock.market.prices.android.R.id.adView);
      if (adView == null) {
        break missingId;
      }

      // Each lookup below follows the same three steps: record the id, search for the view, break
      // if the result is null. The view's declared type is taken from the variable it is assigned
      // to.
      id = R.id.btc;
      FrameLayout btc = ViewBindings.findChildViewById(rootView, R.id.btc);
      if (btc == null) {
        break missingId;
      }

      id = R.id.btcCurrent;
      FrameLayout btcCurrent = ViewBindings.findChildViewById(rootView, R.id.btcCurrent);
      if (btcCurrent == null) {
        break missingId;
      }

      id = R.id.chipBTC;
      Chip chipBTC = ViewBindings.findChildViewById(rootView, R.id.chipBTC);
      if (chipBTC == null) {
        break missingId;
      }

      id = R.id.chipCalculator;
      RadioButton chipCalculator = ViewBindings.findChildViewById(rootView, R.id.chipCalculator);
      if (chipCalculator == null) {
        break missingId;
      }

      id = R.id.chipDASH;
      Chip chipDASH = ViewBindings.findChildViewById(rootView, R.id.chipDASH);
      if (chipDASH == null) {
        break missingId;
      }

      id = R.id.chipEOS;
      Chip chipEOS = ViewBindings.findChildViewById(rootView, R.id.chipEOS);
      if (chipEOS == null) {
        break missingId;
      }

      id = R.id.chipETH;
      Chip chipETH = ViewBindings.findChildViewById(rootView, R.id.chipETH);
      if (chipETH == null) {
        break missingId;
      }

      id = R.id.chipGroupCurrentTab;
      RadioGroup chipGroupCurrentTab = ViewBindings.findChildViewById(rootView, R.id.chipGroupCurrentTab);
      if (chipGroupCurrentTab == null) {
        break missingId;
      }

      id = R.id.chipInfo;
      RadioButton chipInfo = ViewBindings.findChildViewById(rootView, R.id.chipInfo);
      if (chipInfo == null) {
        break missingId;
      }

      id = R.id.chipLTC;
      Chip chipLTC = ViewBindings.findChildViewById(rootView, R.id.chipLTC);
      if (chipLTC == null) {
        break missingId;
      }

      id = R.id.etBTC;
      EditText etBTC = ViewBindings.findChildViewById(rootView, R.id.etBTC);
      if (etBTC == null) {
        break missingId;
      }

      // This id and a few others below come from the other resource class. In each case the
      // recorded id and the searched id are the same constant, so a failure here is still reported
      // under the right name.
      id = com.cydavo.stock.market.prices.android.R.id.etBTCCurrent;
      EditText etBTCCurrent = ViewBindings.findChildViewById(rootView,
          com.cydavo.stock.market.prices.android.R.id.etBTCCurrent);
      if (etBTCCurrent == null) {
        break missingId;
      }

      id = R.id.etCurrency;
      EditText etCurrency = ViewBindings.findChildViewById(rootView, R.id.etCurrency);
      if (etCurrency == null) {
        break missingId;
      }

      // header comes second in the constructor but is checked here, after etCurrency. Lookup order
      // decides only which id is reported: if both header and tv3 are missing, the message names
      // header, because header is checked first.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgQuantity;
      ImageView imgQuantity = ViewBindings.findChildViewById(rootView, R.id.imgQuantity);
      if (imgQuantity == null) {
        break missingId;
      }

      id = R.id.imgQuantityUSD;
      ImageView imgQuantityUSD = ViewBindings.findChildViewById(rootView, R.id.imgQuantityUSD);
      if (imgQuantityUSD == null) {
        break missingId;
      }

      id = R.id.imgSpinner;
      ImageView imgSpinner = ViewBindings.findChildViewById(rootView, R.id.imgSpinner);
      if (imgSpinner == null) {
        break missingId;
      }

      // Found as a plain View, because it is bound next as a subtree of its own rather than used
      // as a single widget.
      id = com.cydavo.stock.market.prices.android.R.id.llCalculator;
      View llCalculator = ViewBindings.findChildViewById(rootView,
          com.cydavo.stock.market.prices.android.R.id.llCalculator);
      if (llCalculator == null) {
        break missingId;
      }
      // The nested bind checks the views inside this subtree. This method does not catch anything,
      // so any failure there passes straight out to the caller.
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      // Lookups resume after the nested binding. If llContent is missing, the calculator subtree
      // has already been bound, but that object is dropped together with the other partial
      // results.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.spnrCrypto;
      Spinner spnrCrypto = ViewBindings.findChildViewById(rootView,
          com.cydavo.stock.market.prices.android.R.id.spnrCrypto);
      if (spnrCrypto == null) {
        break missingId;
      }

      id = R.id.tbrBaseVolume;
      TableRow tbrBaseVolume = ViewBindings.findChildViewById(rootView, R.id.tbrBaseVolume);
      if (tbrBaseVolume == null) {
        break missingId;
      }

      id = R.id.tbrQuoteVolume;
      TableRow tbrQuoteVolume = ViewBindings.findChildViewById(rootView, R.id.tbrQuoteVolume);
      if (tbrQuoteVolume == null) {
        break missingId;
      }

      id = R.id.tenRaise2;
      TextView tenRaise2 = ViewBindings.findChildViewById(rootView, R.id.tenRaise2);
      if (tenRaise2 == null) {
        break missingId;
      }

      id = R.id.tenRaise3;
      TextView tenRaise3 = ViewBindings.findChildViewById(rootView, R.id.tenRaise3);
      if (tenRaise3 == null) {
        break missingId;
      }

      // The six textCell views are each checked separately. A layout holding only five of them
      // fails here, and the message names the absent one, for example textCell6.
      id = com.cydavo.stock.market.prices.android.R.id.textCell1;
      TextView textCell1 = ViewBindings.findChildViewById(rootView,
          com.cydavo.stock.market.prices.android.R.id.textCell1);
      if (textCell1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell2;
      TextView textCell2 = ViewBindings.findChildViewById(rootView,
          com.cydavo.stock.market.prices.android.R.id.textCell2);
      if (textCell2 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell3;
      TextView textCell3 = ViewBindings.findChildViewById(rootView,
          com.cydavo.stock.market.prices.android.R.id.textCell3);
      if (textCell3 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell4;
      TextView textCell4 = ViewBindings.findChildViewById(rootView,
          com.cydavo.stock.market.prices.android.R.id.textCell4);
      if (textCell4 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell5;
      TextView textCell5 = ViewBindings.findChildViewById(rootView,
          com.cydavo.stock.market.prices.android.R.id.textCell5);
      if (textCell5 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell6;
      TextView textCell6 = ViewBindings.findChildViewById(rootView,
          com.cydavo.stock.market.prices.android.R.id.textCell6);
      if (textCell6 == null) {
        break missingId;
      }

      // The ten views from tv0 to tv9 are looked up one by one. If tv0 through tv4 exist and tv5
      // does not, the loop of checks stops at tv5 and reports it, and tv6 through tv9 are never
      // searched.
      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, R.id.tv0);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, R.id.tv4);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, R.id.tv5);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, R.id.tv6);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, R.id.tv7);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, R.id.tv8);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, R.id.tv9);
      if (tv9 == null) {
        break missingId;
      }

      // tvBack is typed ImageButton even though its name matches the TextView fields around it, so
      // code using it must treat it as an image view, not a text view.
      id = R.id.tvBack;
      ImageButton tvBack = ViewBindings.findChildViewById(rootView, R.id.tvBack);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, R.id.tvClear);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, R.id.tvDot);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tvInfo);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, R.id.tvQuantity);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvQuantityUSD;
      TextView tvQuantityUSD = ViewBindings.findChildViewById(rootView, R.id.tvQuantityUSD);
      if (tvQuantityUSD == null) {
        break missingId;
      }

      id = R.id.viewCalculator;
      LinearLayout viewCalculator = ViewBindings.findChildViewById(rootView, R.id.viewCalculator);
      if (viewCalculator == null) {
        break missingId;
      }

      // This is the last required view. Once it is found, the whole set is known to be non-null,
      // and the constructor can be called.
      id = R.id.viewStats;
      RelativeLayout viewStats = ViewBindings.findChildViewById(rootView, R.id.viewStats);
      if (viewStats == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. This cast runs only after every lookup has succeeded, so
      // a wrong root type shows up as a ClassCastException rather than as a missing-view error.
      return new FragmentConvertBinding((LinearLayout) rootView, header, adView, btc, btcCurrent,
          chipBTC, chipCalculator, chipDASH, chipEOS, chipETH, chipGroupCurrentTab, chipInfo,
          chipLTC, etBTC, etBTCCurrent, etCurrency, imgQuantity, imgQuantityUSD, imgSpinner,
          binding_llCalculator, llContent, spnrCrypto, tbrBaseVolume, tbrQuoteVolume, tenRaise2,
          tenRaise3, textCell1, textCell2, textCell3, textCell4, textCell5, textCell6, tv0, tv1,
          tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvBack, tvClear, tvDot, tvInfo, tvQuantity,
          tvQuantityUSD, viewCalculator, viewStats);
    }
    // Reached only through a break. getResourceName turns the recorded id into the
    // package:type/entry form, so the message names the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view found in lookup order. Any views later in the order that
    // are also missing stay unreported until the earlier one is added to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
