/*
 * Binds the item_row_trip_date layout: a LinearLayout root holding labels, an image, a divider and
 * two RelativeLayout containers. inflate builds the tree and then calls bind. bind finds the seven
 * children in field order, stops at the first id it cannot find and throws a NullPointerException
 * naming it, and otherwise passes them all to the private constructor. Unlike the cost row
 * binding, every text field here is a plain TextView.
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

public final class ItemRowTripDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencyDateTextview;

  /**
   * Typed TextView here, so any TextView subclass at this id binds. The cost row binding requires
   * an EditText for the same name.
   */
  @NonNull
  public final TextView dateCosttextview;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCost;

  @NonNull
  public final RelativeLayout rlDateContent;

  @NonNull
  public final RelativeLayout rlSwipedDateItem;

  @NonNull
  public final TextView totalPriceDateTextview;

  /**
   * Only bind calls this constructor, so each field is non-null once a binding exists.
   */
  private ItemRowTripDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currencyDateTextview, @NonNull TextView dateCosttextview,
      @NonNull View divider, @NonNull ImageView imgCost, @NonNull RelativeLayout rlDateContent,
      @NonNull RelativeLayout rlSwipedDateItem, @NonNull TextView totalPriceDateTextview) {
    this.rootView = rootView;
    this.currencyDateTextview = currencyDateTextview;
    this.dateCosttextview = dateCosttextview;
    this.divider = divider;
    this.imgCost = imgCost;
    this.rlDateContent = rlDateContent;
    this.rlSwipedDateItem = rlSwipedDateItem;
    this.totalPriceDateTextview = totalPriceDateTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowTripDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowTripDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done by hand so the row root, not
    // parent, is what gets bound; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_row_trip_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowTripDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // id always holds the id of the view being looked up, so a break leaves exactly the failing id
    // for the message below.
    missingId: {
      id = com.cydavo.stock.market.prices.android.R.id.currencyDateTextview;
      TextView currencyDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (currencyDateTextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.dateCosttextview;
      TextView dateCosttextview = ViewBindings.findChildViewById(rootView, id);
      if (dateCosttextview == null) {
        break missingId;
      }

      // divider and rlDateContent use ids from the imported R, while the rest use the fully
      // qualified R; both kinds must match the layout's ids.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.imgCost;
      ImageView imgCost = ViewBindings.findChildViewById(rootView, id);
      if (imgCost == null) {
        break missingId;
      }

      id = R.id.rlDateContent;
      RelativeLayout rlDateContent = ViewBindings.findChildViewById(rootView, id);
      if (rlDateContent == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.rlSwipedDateItem;
      RelativeLayout rlSwipedDateItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedDateItem == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.totalPriceDateTextview;
      TextView totalPriceDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceDateTextview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. It is reached only after all seven
      // lookups succeed.
      return new ItemRowTripDateBinding((LinearLayout) rootView, currencyDateTextview,
          dateCosttextview, divider, imgCost, rlDateContent, rlSwipedDateItem,
          totalPriceDateTextview);
    }
    // For example, a layout without rlSwipedDateItem produces "Missing required view with ID:
    // <package>:id/rlSwipedDateItem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
