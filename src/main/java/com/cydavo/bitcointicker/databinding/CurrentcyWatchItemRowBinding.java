/*
 * Binds a list row that holds a flag image, several text views and price and swipe containers, so
 * callers can read and set them as fields. Both inflate overloads inflate currentcy_watch_item_row
 * without attaching it and hand the root to bind. bind looks up ten required children by ID in a
 * fixed order. It returns a binding only when every child is found; otherwise it throws and names
 * the first missing ID. getRoot returns the LinearLayout that callers place in a parent or list.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class CurrentcyWatchItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencyName;

  @NonNull
  public final TextView currencytextview;

  @NonNull
  public final TextView desctextview;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final TextView itemtextview;

  @NonNull
  public final TextView pricetextview;

  @NonNull
  public final RelativeLayout rlCalculate;

  /**
   * This field is typed as a LinearLayout, unlike the other rl fields. The layout element with
   * this ID must therefore be a LinearLayout, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlPriceLeft;

  @NonNull
  public final RelativeLayout rlPriceRight;

  @NonNull
  public final RelativeLayout rlSwipedItem;

  /**
   * The constructor is private and only bind calls it, so every field is non-null once a binding
   * exists.
   */
  private CurrentcyWatchItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currencyName, @NonNull TextView currencytextview,
      @NonNull TextView desctextview, @NonNull ImageView imgFlag, @NonNull TextView itemtextview,
      @NonNull TextView pricetextview, @NonNull RelativeLayout rlCalculate,
      @NonNull LinearLayout rlPriceLeft, @NonNull RelativeLayout rlPriceRight,
      @NonNull RelativeLayout rlSwipedItem) {
    this.rootView = rootView;
    this.currencyName = currencyName;
    this.currencytextview = currencytextview;
    this.desctextview = desctextview;
    this.imgFlag = imgFlag;
    this.itemtextview = itemtextview;
    this.pricetextview = pricetextview;
    this.rlCalculate = rlCalculate;
    this.rlPriceLeft = rlPriceLeft;
    this.rlPriceRight = rlPriceRight;
    this.rlSwipedItem = rlSwipedItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentcyWatchItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which returns a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentcyWatchItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the row's layout params be resolved against it, while false keeps
    // the inflater from adding the row itself.
    View root = inflater.inflate(R.layout.currentcy_watch_item_row, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentcyWatchItemRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that failed,
    // which is what the code after the block reports. The return inside the block runs only when
    // all ten lookups succeed.
    missingId: {
      // IDs come from both com.cydavo.stock.market.prices.android.R and this package's R. Each
      // must match the ID used in the layout, or the lookup returns null.
      id = com.cydavo.stock.market.prices.android.R.id.currencyName;
      // findChildViewById searches the views under rootView, not rootView itself. The result is
      // cast to the declared type, so a view of another class with this ID throws
      // ClassCastException.
      TextView currencyName = ViewBindings.findChildViewById(rootView, id);
      if (currencyName == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.currencytextview;
      TextView currencytextview = ViewBindings.findChildViewById(rootView, id);
      if (currencytextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.desctextview;
      TextView desctextview = ViewBindings.findChildViewById(rootView, id);
      if (desctextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.itemtextview;
      TextView itemtextview = ViewBindings.findChildViewById(rootView, id);
      if (itemtextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.pricetextview;
      TextView pricetextview = ViewBindings.findChildViewById(rootView, id);
      if (pricetextview == null) {
        break missingId;
      }

      // rlCalculate, rlPriceLeft and rlPriceRight take their IDs from this package's R, while the
      // other seven come from the other R class.
      id = R.id.rlCalculate;
      RelativeLayout rlCalculate = ViewBindings.findChildViewById(rootView, id);
      if (rlCalculate == null) {
        break missingId;
      }

      id = R.id.rlPriceLeft;
      LinearLayout rlPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceLeft == null) {
        break missingId;
      }

      id = R.id.rlPriceRight;
      RelativeLayout rlPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceRight == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.rlSwipedItem;
      RelativeLayout rlSwipedItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedItem == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Because most of the fields share a
      // type, swapping two of them would compile but bind the wrong views.
      return new CurrentcyWatchItemRowBinding((LinearLayout) rootView, currencyName,
          currencytextview, desctextview, imgFlag, itemtextview, pricetextview, rlCalculate,
          rlPriceLeft, rlPriceRight, rlSwipedItem);
    }
    // Turns the numeric ID into its full resource name so the message is readable. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partly filled binding, keeps the promise that every
    // field is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
