/*
 * Binds the views of the fragment_convert_tablet layout to typed fields, so callers reach them
 * without doing their own ID lookups. Callers either call inflate, which passes the new root to
 * bind, or hand an already inflated root straight to bind. bind looks up every required child by
 * ID and wraps the llCalculator child in its own LinearlayoutCalculatorBinding. Only then does it
 * call the private constructor, which stores each reference in a final field. If any lookup fails,
 * no binding is created and a NullPointerException names the absent ID.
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
 * Instances exist only through bind, because the constructor is private, so each one holds a full
 * set of found views; the references are final and point into the view tree under getRoot.
 */
public final class FragmentConvertTabletBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which the ViewBinding interface requires; its type
   * is LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here on is final and assigned once in the constructor from a lookup
   * that bind has already checked for null, so none reads as null after construction.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout btc;

  @NonNull
  public final FrameLayout btcCurrent;

  @NonNull
  public final Chip chipBTC;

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
  public final LinearLayout header;

  @NonNull
  public final ImageView imgQuantity;

  @NonNull
  public final ImageView imgQuantityUSD;

  @NonNull
  public final ImageView imgSpinner;

  /**
   * Holds a nested binding rather than a View: bind finds the llCalculator view and passes it to
   * LinearlayoutCalculatorBinding.bind, so the calculator's own children are reached through this
   * object.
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

  /**
   * Declared as ImageButton while its neighbours in this group are TextView, so a change to that
   * widget's class in the layout must be matched here, in the constructor and in bind.
   */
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
   * Takes every view in the same order as the fields, and bind passes them by position. Adding or
   * reordering a field means changing both lists together, and because many parameters share the
   * TextView type, a swap would still compile.
   */
  private FragmentConvertTabletBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull FrameLayout btc, @NonNull FrameLayout btcCurrent, @NonNull Chip chipBTC,
      @NonNull RadioButton chipCalculator, @NonNull Chip chipDASH, @NonNull Chip chipEOS,
      @NonNull Chip chipETH, @NonNull RadioGroup chipGroupCurrentTab,
      @NonNull RadioButton chipInfo, @NonNull Chip chipLTC, @NonNull EditText etBTC,
      @NonNull EditText etBTCCurrent, @NonNull EditText etCurrency, @NonNull LinearLayout header,
      @NonNull ImageView imgQuantity, @NonNull ImageView imgQuantityUSD,
      @NonNull ImageView imgSpinner, @NonNull LinearlayoutCalculatorBinding llCalculator,
      @NonNull LinearLayout llContent, @NonNull Spinner spnrCrypto, @NonNull TableRow tbrBaseVolume,
      @NonNull TableRow tbrQuoteVolume, @NonNull TextView tenRaise2, @NonNull TextView tenRaise3,
      @NonNull TextView textCell1, @NonNull TextView textCell2, @NonNull TextView textCell3,
      @NonNull TextView textCell4, @NonNull TextView textCell5, @NonNull TextView textCell6,
      @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull ImageButton tvBack,
      @NonNull TextView tvClear, @NonNull TextView tvDot, @NonNull TextView tvInfo,
      @NonNull TextView tvQuantity, @NonNull TextView tvQuantityUSD,
      @NonNull LinearLayout viewCalculator, @NonNull RelativeLayout viewStats) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind, the only
    // caller.
    this.rootView = rootView;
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
    this.header = header;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top-level LinearLayout of the bound layout, the view to hand to whatever
    // displays it.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and its own layout attributes get no
   * container to turn them into LayoutParams; inflate(inflater) behaves exactly like
   * inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentConvertTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than parent; parent is still passed so the root's layout attributes become
    // LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.fragment_convert_tablet, parent, false);
    // Attaching is done here by hand instead, which keeps root as the object bound below;
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from a view that already holds this layout, such as one inflated elsewhere;
   * rootView must be a LinearLayout containing every required child, or this throws.
   */
  @NonNull
  public static FragmentConvertTabletBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, leaving id set to
    // the ID that was just tried; the code after the block turns that ID into the exception.
    missingId: {
      // This ID and several below are read from com.cydavo.stock.market.prices.android.R rather
      // than this package's R. The lookup succeeds only if that constant equals the ID the
      // inflated layout assigned. Otherwise the view is reported missing even when it is on
      // screen.
      id = com.cydavo.stock.market.prices.android.R.id.adView;
      // findChildViewById returns its result unchecked as the declared local type. If the view
      // with this ID belongs to another class, a ClassCastException is thrown here instead of the
      // missing-view error.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Later IDs are tried in this fixed order, and lookups after the first failure never run: if
      // btc and chipBTC were both absent, only btc would be reported.
      id = R.id.btc;
      FrameLayout btc = ViewBindings.findChildViewById(rootView, id);
      if (btc == null) {
        break missingId;
      }

      id = R.id.btcCurrent;
      FrameLayout btcCurrent = ViewBindings.findChildViewById(rootView, id);
      if (btcCurrent == null) {
        break missingId;
      }

      id = R.id.chipBTC;
      Chip chipBTC = ViewBindings.findChildViewById(rootView, id);
      if (chipBTC == null) {
        break missingId;
      }

      id = R.id.chipCalculator;
      RadioButton chipCalculator = ViewBindings.findChildViewById(rootView, id);
      if (chipCalculator == null) {
        break missingId;
      }

      id = R.id.chipDASH;
      Chip chipDASH = ViewBindings.findChildViewById(rootView, id);
      if (chipDASH == null) {
        break missingId;
      }

      id = R.id.chipEOS;
      Chip chipEOS = ViewBindings.findChildViewById(rootView, id);
      if (chipEOS == null) {
        break missingId;
      }

      id = R.id.chipETH;
      Chip chipETH = ViewBindings.findChildViewById(rootView, id);
      if (chipETH == null) {
        break missingId;
      }

      id = R.id.chipGroupCurrentTab;
      RadioGroup chipGroupCurrentTab = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCurrentTab == null) {
        break missingId;
      }

      id = R.id.chipInfo;
      RadioButton chipInfo = ViewBindings.findChildViewById(rootView, id);
      if (chipInfo == null) {
        break missingId;
      }

      id = R.id.chipLTC;
      Chip chipLTC = ViewBindings.findChildViewById(rootView, id);
      if (chipLTC == null) {
        break missingId;
      }

      id = R.id.etBTC;
      EditText etBTC = ViewBindings.findChildViewById(rootView, id);
      if (etBTC == null) {
        break missingId;
      }

      // Another ID taken from the other package's R class, like adView above, so the same match
      // requirement applies.
      id = com.cydavo.stock.market.prices.android.R.id.etBTCCurrent;
      EditText etBTCCurrent = ViewBindings.findChildViewById(rootView, id);
      if (etBTCCurrent == null) {
        break missingId;
      }

      id = R.id.etCurrency;
      EditText etCurrency = ViewBindings.findChildViewById(rootView, id);
      if (etCurrency == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgQuantity;
      ImageView imgQuantity = ViewBindings.findChildViewById(rootView, id);
      if (imgQuantity == null) {
        break missingId;
      }

      id = R.id.imgQuantityUSD;
      ImageView imgQuantityUSD = ViewBindings.findChildViewById(rootView, id);
      if (imgQuantityUSD == null) {
        break missingId;
      }

      id = R.id.imgSpinner;
      ImageView imgSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imgSpinner == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.llCalculator;
      // Found as a plain View because its children are bound by a separate binding class rather
      // than by fields of this one.
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it reports for the
      // calculator layout comes before llContent and the later views are checked.
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.spnrCrypto;
      Spinner spnrCrypto = ViewBindings.findChildViewById(rootView, id);
      if (spnrCrypto == null) {
        break missingId;
      }

      id = R.id.tbrBaseVolume;
      TableRow tbrBaseVolume = ViewBindings.findChildViewById(rootView, id);
      if (tbrBaseVolume == null) {
        break missingId;
      }

      id = R.id.tbrQuoteVolume;
      TableRow tbrQuoteVolume = ViewBindings.findChildViewById(rootView, id);
      if (tbrQuoteVolume == null) {
        break missingId;
      }

      id = R.id.tenRaise2;
      TextView tenRaise2 = ViewBindings.findChildViewById(rootView, id);
      if (tenRaise2 == null) {
        break missingId;
      }

      id = R.id.tenRaise3;
      TextView tenRaise3 = ViewBindings.findChildViewById(rootView, id);
      if (tenRaise3 == null) {
        break missingId;
      }

      // textCell1 through textCell6 all take their IDs from the other package's R class as well.
      id = com.cydavo.stock.market.prices.android.R.id.textCell1;
      TextView textCell1 = ViewBindings.findChildViewById(rootView, id);
      if (textCell1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell2;
      TextView textCell2 = ViewBindings.findChildViewById(rootView, id);
      if (textCell2 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell3;
      TextView textCell3 = ViewBindings.findChildViewById(rootView, id);
      if (textCell3 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell4;
      TextView textCell4 = ViewBindings.findChildViewById(rootView, id);
      if (textCell4 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell5;
      TextView textCell5 = ViewBindings.findChildViewById(rootView, id);
      if (textCell5 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell6;
      TextView textCell6 = ViewBindings.findChildViewById(rootView, id);
      if (textCell6 == null) {
        break missingId;
      }

      // tv0 to tv9 are looked up one by one in numeric order, each with its own ID, so they are
      // bound as separate fields rather than as an array.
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

      // The local type here must stay ImageButton to match the tvBack field and the constructor
      // parameter.
      id = R.id.tvBack;
      ImageButton tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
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

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvQuantityUSD;
      TextView tvQuantityUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityUSD == null) {
        break missingId;
      }

      id = R.id.viewCalculator;
      LinearLayout viewCalculator = ViewBindings.findChildViewById(rootView, id);
      if (viewCalculator == null) {
        break missingId;
      }

      // Last required child; reaching the end of this block means every lookup above returned a
      // view.
      id = R.id.viewStats;
      RelativeLayout viewStats = ViewBindings.findChildViewById(rootView, id);
      if (viewStats == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups succeed, so a root of another class
      // with every child present fails here with a ClassCastException, not the missing-view
      // message.
      return new FragmentConvertTabletBinding((LinearLayout) rootView, adView, btc, btcCurrent,
          chipBTC, chipCalculator, chipDASH, chipEOS, chipETH, chipGroupCurrentTab, chipInfo,
          chipLTC, etBTC, etBTCCurrent, etCurrency, header, imgQuantity, imgQuantityUSD, imgSpinner,
          binding_llCalculator, llContent, spnrCrypto, tbrBaseVolume, tbrQuoteVolume, tenRaise2,
          tenRaise3, textCell1, textCell2, textCell3, textCell4, textCell5, textCell6, tv0, tv1,
          tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvBack, tvClear, tvDot, tvInfo, tvQuantity,
          tvQuantityUSD, viewCalculator, viewStats);
    }
    // id holds the ID of the lookup that broke out. getResourceName turns it into a name of the
    // form package:id/entry, for example one ending in id/tvDot when the tvDot lookup failed. It
    // throws Resources.NotFoundException if the ID resolves to no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException even though nothing was dereferenced, so callers that want
    // to handle an absent layout child must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
