/*
 * Holds typed references to the views of the calculator_symbol layout, so callers can reach them
 * without their own findViewById calls. A caller either lets inflate build the layout from a
 * LayoutInflater, optionally adding it to a parent, or passes an existing root view to bind; both
 * paths end in bind. bind looks up each required view by id in a fixed order, and the first one it
 * cannot find stops the whole binding with an exception naming that id. After construction an
 * instance only exposes final fields and the root, so none of its references ever change.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

/**
 * Every public field is final and set once by the private constructor, which only bind calls. Any
 * instance a caller holds therefore has all 47 public view fields non-null.
 */
public final class CalculatorSymbolBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts whatever root it receives to
   * LinearLayout, so a root of another view type fails with a ClassCastException before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container views are bound like any other child. A layout missing either of these two makes
   * bind throw on its first or second lookup.
   */
  @NonNull
  public final LinearLayout additionalFeatures;

  @NonNull
  public final LinearLayout llCalculatorSymbolBoad;

  /**
   * symbolFunc0 to symbolFunc9 are ten separate TextViews, one field per id, which bind looks up
   * one after another in numeric order.
   */
  @NonNull
  public final TextView symbolFunc0;

  @NonNull
  public final TextView symbolFunc1;

  @NonNull
  public final TextView symbolFunc2;

  @NonNull
  public final TextView symbolFunc3;

  @NonNull
  public final TextView symbolFunc4;

  @NonNull
  public final TextView symbolFunc5;

  @NonNull
  public final TextView symbolFunc6;

  @NonNull
  public final TextView symbolFunc7;

  @NonNull
  public final TextView symbolFunc8;

  @NonNull
  public final TextView symbolFunc9;

  /**
   * Several views come in pairs: a RelativeLayout and a view whose name adds 1, such as
   * symbolFuncAC and symbolFuncAC1. Each has its own id, and both must exist for bind to succeed.
   */
  @NonNull
  public final RelativeLayout symbolFuncAC;

  @NonNull
  public final TextView symbolFuncAC1;

  @NonNull
  public final RelativeLayout symbolFuncBack;

  /**
   * Among the 1-suffixed partners this is the only ImageButton; the others are TextViews or
   * ImageViews. Code that casts or styles the partners as a group must allow for that.
   */
  @NonNull
  public final ImageButton symbolFuncBack1;

  /**
   * symbolFuncCalculator, symbolFuncConvert, symbolFuncConvertCalculator, symbolFuncDetail,
   * symbolFuncHideShowKeyBroad and symbolFuncPercentage are ImageButtons with no RelativeLayout
   * partner. Each is bound directly by its own id.
   */
  @NonNull
  public final ImageButton symbolFuncCalculator;

  @NonNull
  public final ImageButton symbolFuncConvert;

  @NonNull
  public final ImageButton symbolFuncConvertCalculator;

  @NonNull
  public final ImageButton symbolFuncDetail;

  @NonNull
  public final RelativeLayout symbolFuncDiv;

  @NonNull
  public final TextView symbolFuncDiv1;

  @NonNull
  public final RelativeLayout symbolFuncHide;

  @NonNull
  public final ImageView symbolFuncHide1;

  @NonNull
  public final ImageButton symbolFuncHideShowKeyBroad;

  @NonNull
  public final RelativeLayout symbolFuncMinus;

  @NonNull
  public final TextView symbolFuncMinus1;

  @NonNull
  public final RelativeLayout symbolFuncMultiply;

  @NonNull
  public final TextView symbolFuncMultiply1;

  @NonNull
  public final ImageButton symbolFuncPercentage;

  @NonNull
  public final RelativeLayout symbolFuncPlus;

  @NonNull
  public final TextView symbolFuncPlus1;

  @NonNull
  public final RelativeLayout symbolFuncStar;

  @NonNull
  public final ImageView symbolFuncStar1;

  @NonNull
  public final RelativeLayout symbolFuncStore;

  @NonNull
  public final ImageView symbolFuncStore1;

  /**
   * A lone TextView with no paired container. It is the last view whose id bind reads from the
   * fully qualified R class.
   */
  @NonNull
  public final TextView symbolFuncSybmbol;

  /**
   * symbolTable and symbolTable1, like the eight row TextViews after them, get their ids from the
   * imported R class rather than the fully qualified one used for every earlier view.
   */
  @NonNull
  public final ImageButton symbolTable;

  @NonNull
  public final ImageButton symbolTable1;

  /**
   * The symbolTable1 rows and the symbolTable rows are two sets of four TextViews. Fields,
   * constructor parameters and lookups all list the symbolTable1 set first.
   */
  @NonNull
  public final TextView symbolTable1Row1;

  @NonNull
  public final TextView symbolTable1Row2;

  @NonNull
  public final TextView symbolTable1Row3;

  @NonNull
  public final TextView symbolTable1Row4;

  @NonNull
  public final TextView symbolTableRow1;

  @NonNull
  public final TextView symbolTableRow2;

  @NonNull
  public final TextView symbolTableRow3;

  @NonNull
  public final TextView symbolTableRow4;

  /**
   * Private, so instances only come from bind after every lookup has returned non-null. Arguments
   * arrive in field-declaration order. Swapping two arguments of the same type, such as two
   * TextViews, would still compile but would bind the wrong views.
   */
  private CalculatorSymbolBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout additionalFeatures, @NonNull LinearLayout llCalculatorSymbolBoad,
      @NonNull TextView symbolFunc0, @NonNull TextView symbolFunc1, @NonNull TextView symbolFunc2,
      @NonNull TextView symbolFunc3, @NonNull TextView symbolFunc4, @NonNull TextView symbolFunc5,
      @NonNull TextView symbolFunc6, @NonNull TextView symbolFunc7, @NonNull TextView symbolFunc8,
      @NonNull TextView symbolFunc9, @NonNull RelativeLayout symbolFuncAC,
      @NonNull TextView symbolFuncAC1, @NonNull RelativeLayout symbolFuncBack,
      @NonNull ImageButton symbolFuncBack1, @NonNull ImageButton symbolFuncCalculator,
      @NonNull ImageButton symbolFuncConvert, @NonNull ImageButton symbolFuncConvertCalculator,
      @NonNull ImageButton symbolFuncDetail, @NonNull RelativeLayout symbolFuncDiv,
      @NonNull TextView symbolFuncDiv1, @NonNull RelativeLayout symbolFuncHide,
      @NonNull ImageView symbolFuncHide1, @NonNull ImageButton symbolFuncHideShowKeyBroad,
      @NonNull RelativeLayout symbolFuncMinus, @NonNull TextView symbolFuncMinus1,
      @NonNull RelativeLayout symbolFuncMultiply, @NonNull TextView symbolFuncMultiply1,
      @NonNull ImageButton symbolFuncPercentage, @NonNull RelativeLayout symbolFuncPlus,
      @NonNull TextView symbolFuncPlus1, @NonNull RelativeLayout symbolFuncStar,
      @NonNull ImageView symbolFuncStar1, @NonNull RelativeLayout symbolFuncStore,
      @NonNull ImageView symbolFuncStore1, @NonNull TextView symbolFuncSybmbol,
      @NonNull ImageButton symbolTable, @NonNull ImageButton symbolTable1,
      @NonNull TextView symbolTable1Row1, @NonNull TextView symbolTable1Row2,
      @NonNull TextView symbolTable1Row3, @NonNull TextView symbolTable1Row4,
      @NonNull TextView symbolTableRow1, @NonNull TextView symbolTableRow2,
      @NonNull TextView symbolTableRow3, @NonNull TextView symbolTableRow4) {
    // Plain assignment with no checks. bind has already rejected a null result for every child
    // view before calling this.
    this.rootView = rootView;
    this.additionalFeatures = additionalFeatures;
    this.llCalculatorSymbolBoad = llCalculatorSymbolBoad;
    this.symbolFunc0 = symbolFunc0;
    this.symbolFunc1 = symbolFunc1;
    this.symbolFunc2 = symbolFunc2;
    this.symbolFunc3 = symbolFunc3;
    this.symbolFunc4 = symbolFunc4;
    this.symbolFunc5 = symbolFunc5;
    this.symbolFunc6 = symbolFunc6;
    this.symbolFunc7 = symbolFunc7;
    this.symbolFunc8 = symbolFunc8;
    this.symbolFunc9 = symbolFunc9;
    this.symbolFuncAC = symbolFuncAC;
    this.symbolFuncAC1 = symbolFuncAC1;
    this.symbolFuncBack = symbolFuncBack;
    this.symbolFuncBack1 = symbolFuncBack1;
    this.symbolFuncCalculator = symbolFuncCalculator;
    this.symbolFuncConvert = symbolFuncConvert;
    this.symbolFuncConvertCalculator = symbolFuncConvertCalculator;
    this.symbolFuncDetail = symbolFuncDetail;
    this.symbolFuncDiv = symbolFuncDiv;
    this.symbolFuncDiv1 = symbolFuncDiv1;
    this.symbolFuncHide = symbolFuncHide;
    this.symbolFuncHide1 = symbolFuncHide1;
    this.symbolFuncHideShowKeyBroad = symbolFuncHideShowKeyBroad;
    this.symbolFuncMinus = symbolFuncMinus;
    this.symbolFuncMinus1 = symbolFuncMinus1;
    this.symbolFuncMultiply = symbolFuncMultiply;
    this.symbolFuncMultiply1 = symbolFuncMultiply1;
    this.symbolFuncPercentage = symbolFuncPercentage;
    this.symbolFuncPlus = symbolFuncPlus;
    this.symbolFuncPlus1 = symbolFuncPlus1;
    this.symbolFuncStar = symbolFuncStar;
    this.symbolFuncStar1 = symbolFuncStar1;
    this.symbolFuncStore = symbolFuncStore;
    this.symbolFuncStore1 = symbolFuncStore1;
    this.symbolFuncSybmbol = symbolFuncSybmbol;
    this.symbolTable = symbolTable;
    this.symbolTable1 = symbolTable1;
    this.symbolTable1Row1 = symbolTable1Row1;
    this.symbolTable1Row2 = symbolTable1Row2;
    this.symbolTable1Row3 = symbolTable1Row3;
    this.symbolTable1Row4 = symbolTable1Row4;
    this.symbolTableRow1 = symbolTableRow1;
    this.symbolTableRow2 = symbolTableRow2;
    this.symbolTableRow3 = symbolTableRow3;
    this.symbolTableRow4 = symbolTableRow4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. If it is
   * false, parent may be null and is only passed to the inflater.
   */
  @NonNull
  public static CalculatorSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the inflated layout itself. With true it
    // would return the parent, and bind would then search and cast the wrong view; the addView
    // below does the attaching instead.
    View root = inflater.inflate(R.layout.calculator_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If a required view is missing, bind throws while root stays
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy contains all 47 ids and whose root is a LinearLayout, not
   * only one produced by inflate.
   */
  @NonNull
  public static CalculatorSymbolBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor, so reaching the code
    // after the block always means a view was missing. Checks stop at the first null, so only one
    // missing id is reported even when several views are absent.
    missingId: {
      // Lookups run in the same order as the fields. Each one stores the id first, so the
      // exception below can name it.
      id = com.cydavo.stock.market.prices.android.R.id.additionalFeatures;
      LinearLayout additionalFeatures = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when rootView holds no matching descendant. A view found
      // with the id but of another type is not caught here: the generic result is cast on
      // assignment and throws ClassCastException instead of breaking.
      if (additionalFeatures == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.llCalculatorSymbolBoad;
      LinearLayout llCalculatorSymbolBoad = ViewBindings.findChildViewById(rootView, id);
      if (llCalculatorSymbolBoad == null) {
        break missingId;
      }

      // Example: if only symbolFunc3 is absent, the lookups for additionalFeatures,
      // llCalculatorSymbolBoad and symbolFunc0 to symbolFunc2 succeed. The next lookup then breaks
      // with id holding symbolFunc3.
      id = com.cydavo.stock.market.prices.android.R.id.symbolFunc0;
      TextView symbolFunc0 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc0 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFunc1;
      TextView symbolFunc1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFunc2;
      TextView symbolFunc2 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc2 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFunc3;
      TextView symbolFunc3 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc3 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFunc4;
      TextView symbolFunc4 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc4 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFunc5;
      TextView symbolFunc5 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc5 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFunc6;
      TextView symbolFunc6 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc6 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFunc7;
      TextView symbolFunc7 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc7 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFunc8;
      TextView symbolFunc8 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc8 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFunc9;
      TextView symbolFunc9 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFunc9 == null) {
        break missingId;
      }

      // In each pair the RelativeLayout is looked up before its 1-suffixed partner. A layout
      // lacking both reports the RelativeLayout id.
      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncAC;
      RelativeLayout symbolFuncAC = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncAC == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncAC1;
      TextView symbolFuncAC1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncAC1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncBack;
      RelativeLayout symbolFuncBack = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncBack == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncBack1;
      ImageButton symbolFuncBack1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncBack1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncCalculator;
      ImageButton symbolFuncCalculator = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncCalculator == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncConvert;
      ImageButton symbolFuncConvert = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncConvert == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncConvertCalculator;
      ImageButton symbolFuncConvertCalculator = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncConvertCalculator == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncDetail;
      ImageButton symbolFuncDetail = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncDetail == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncDiv;
      RelativeLayout symbolFuncDiv = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncDiv == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncDiv1;
      TextView symbolFuncDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncDiv1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncHide;
      RelativeLayout symbolFuncHide = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncHide == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncHide1;
      ImageView symbolFuncHide1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncHide1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncHideShowKeyBroad;
      ImageButton symbolFuncHideShowKeyBroad = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncHideShowKeyBroad == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncMinus;
      RelativeLayout symbolFuncMinus = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncMinus == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncMinus1;
      TextView symbolFuncMinus1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncMinus1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncMultiply;
      RelativeLayout symbolFuncMultiply = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncMultiply == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncMultiply1;
      TextView symbolFuncMultiply1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncMultiply1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncPercentage;
      ImageButton symbolFuncPercentage = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncPercentage == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncPlus;
      RelativeLayout symbolFuncPlus = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncPlus == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncPlus1;
      TextView symbolFuncPlus1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncPlus1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncStar;
      RelativeLayout symbolFuncStar = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncStar == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncStar1;
      ImageView symbolFuncStar1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncStar1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncStore;
      RelativeLayout symbolFuncStore = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncStore == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncStore1;
      ImageView symbolFuncStore1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncStore1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.symbolFuncSybmbol;
      TextView symbolFuncSybmbol = ViewBindings.findChildViewById(rootView, id);
      if (symbolFuncSybmbol == null) {
        break missingId;
      }

      // From here on, ids come from the imported R class. These ten lookups run last, so a missing
      // table view is reported only after every earlier view has been found.
      id = R.id.symbolTable;
      ImageButton symbolTable = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable == null) {
        break missingId;
      }

      id = R.id.symbolTable1;
      ImageButton symbolTable1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable1 == null) {
        break missingId;
      }

      id = R.id.symbolTable1Row1;
      TextView symbolTable1Row1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable1Row1 == null) {
        break missingId;
      }

      id = R.id.symbolTable1Row2;
      TextView symbolTable1Row2 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable1Row2 == null) {
        break missingId;
      }

      id = R.id.symbolTable1Row3;
      TextView symbolTable1Row3 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable1Row3 == null) {
        break missingId;
      }

      id = R.id.symbolTable1Row4;
      TextView symbolTable1Row4 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTable1Row4 == null) {
        break missingId;
      }

      // The symbolTable rows are checked after the symbolTable1 rows, so lookup order and
      // constructor argument order agree.
      id = R.id.symbolTableRow1;
      TextView symbolTableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTableRow1 == null) {
        break missingId;
      }

      id = R.id.symbolTableRow2;
      TextView symbolTableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTableRow2 == null) {
        break missingId;
      }

      id = R.id.symbolTableRow3;
      TextView symbolTableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTableRow3 == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means all 47 views are non-null and
      // construction can go ahead.
      id = R.id.symbolTableRow4;
      TextView symbolTableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (symbolTableRow4 == null) {
        break missingId;
      }

      // The cast is checked only at runtime. A root that is not a LinearLayout throws
      // ClassCastException here even though every child lookup succeeded.
      return new CalculatorSymbolBinding((LinearLayout) rootView, additionalFeatures,
          llCalculatorSymbolBoad, symbolFunc0, symbolFunc1, symbolFunc2, symbolFunc3, symbolFunc4,
          symbolFunc5, symbolFunc6, symbolFunc7, symbolFunc8, symbolFunc9, symbolFuncAC,
          symbolFuncAC1, symbolFuncBack, symbolFuncBack1, symbolFuncCalculator, symbolFuncConvert,
          symbolFuncConvertCalculator, symbolFuncDetail, symbolFuncDiv, symbolFuncDiv1,
          symbolFuncHide, symbolFuncHide1, symbolFuncHideShowKeyBroad, symbolFuncMinus,
          symbolFuncMinus1, symbolFuncMultiply, symbolFuncMultiply1, symbolFuncPercentage,
          symbolFuncPlus, symbolFuncPlus1, symbolFuncStar, symbolFuncStar1, symbolFuncStore,
          symbolFuncStore1, symbolFuncSybmbol, symbolTable, symbolTable1, symbolTable1Row1,
          symbolTable1Row2, symbolTable1Row3, symbolTable1Row4, symbolTableRow1, symbolTableRow2,
          symbolTableRow3, symbolTableRow4);
    }
    // Reached only through a break. getResourceName turns the stored int id into its full resource
    // name for the message; it throws Resources.NotFoundException instead if rootView's resources
    // do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that handle binding failures must
    // catch that type. No partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
