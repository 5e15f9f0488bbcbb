/*
 * Gives row code ready references to every view in the item_row_trip_cost_drag layout, so it never
 * has to look them up again. Both inflate overloads end in bind. inflate builds the view tree.
 * bind then finds each required child by id in a fixed order and hands all of them, plus the root
 * cast to LinearLayout, to the private constructor. If any lookup fails, no binding is made and
 * bind throws, naming the first id that was not found. Every field is final, so a binding stays
 * tied to the single view tree it was built from.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class ItemRowTripCostDragBinding implements ViewBinding {
  /**
   * This is the same view that bind searched, so every public field below refers to a descendant
   * of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Six fields in this class are typed EditText even though most of their names end in textview.
   * The view at each of those ids must therefore be an EditText or a subclass, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText currencyCostTextview;

  @NonNull
  public final TextView currencyDateTextview;

  @NonNull
  public final TextView currencyTripTextview;

  @NonNull
  public final EditText dateCosttextview;

  /**
   * The two dividers are typed plain View, so the layout may use any widget at these ids without
   * breaking bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imageViewCostDelete;

  @NonNull
  public final ImageView imageViewCostEdit;

  @NonNull
  public final ImageView imageViewDateDelete;

  @NonNull
  public final ImageView imageViewDateEdit;

  @NonNull
  public final ImageView imageViewTripDelete;

  @NonNull
  public final ImageView imageViewTripEdit;

  @NonNull
  public final ImageView imgCost;

  @NonNull
  public final ImageView imgDate;

  @NonNull
  public final LinearLayout llLeftContent;

  @NonNull
  public final EditText nameCosttextview;

  @NonNull
  public final EditText priceCostTextview;

  @NonNull
  public final RelativeLayout rlDateContent1;

  @NonNull
  public final RelativeLayout rlDateContent2;

  @NonNull
  public final RelativeLayout rlImgFlag;

  @NonNull
  public final RelativeLayout rlSwipedCostItem;

  @NonNull
  public final RelativeLayout rlSwipedDateItem;

  @NonNull
  public final RelativeLayout rlSwipedTripItem;

  @NonNull
  public final EditText timeCosttextview;

  @NonNull
  public final TextView totalPriceDateTextview;

  @NonNull
  public final TextView totalPriceTripTextview;

  @NonNull
  public final EditText trispNametextview;

  /**
   * Private, so bind is the only caller; that is what guarantees each field is non-null, as the
   * annotations claim.
   */
  private ItemRowTripCostDragBinding(@NonNull LinearLayout rootView,
      @NonNull EditText currencyCostTextview, @NonNull TextView currencyDateTextview,
      @NonNull TextView currencyTripTextview, @NonNull EditText dateCosttextview,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView imageViewCostDelete,
      @NonNull ImageView imageViewCostEdit, @NonNull ImageView imageViewDateDelete,
      @NonNull ImageView imageViewDateEdit, @NonNull ImageView imageViewTripDelete,
      @NonNull ImageView imageViewTripEdit, @NonNull ImageView imgCost, @NonNull ImageView imgDate,
      @NonNull LinearLayout llLeftContent, @NonNull EditText nameCosttextview,
      @NonNull EditText priceCostTextview, @NonNull RelativeLayout rlDateContent1,
      @NonNull RelativeLayout rlDateContent2, @NonNull RelativeLayout rlImgFlag,
      @NonNull RelativeLayout rlSwipedCostItem, @NonNull RelativeLayout rlSwipedDateItem,
      @NonNull RelativeLayout rlSwipedTripItem, @NonNull EditText timeCosttextview,
      @NonNull TextView totalPriceDateTextview, @NonNull TextView totalPriceTripTextview,
      @NonNull EditText trispNametextview) {
    this.rootView = rootView;
    this.currencyCostTextview = currencyCostTextview;
    this.currencyDateTextview = currencyDateTextview;
    this.currencyTripTextview = currencyTripTextview;
    this.dateCosttextview = dateCosttextview;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageViewCostDelete = imageViewCostDelete;
    this.imageViewCostEdit = imageViewCostEdit;
    this.imageViewDateDelete = imageViewDateDelete;
    this.imageViewDateEdit = imageViewDateEdit;
    this.imageViewTripDelete = imageViewTripDelete;
    this.imageViewTripEdit = imageViewTripEdit;
    this.imgCost = imgCost;
    this.imgDate = imgDate;
    this.llLeftContent = llLeftContent;
    this.nameCosttextview = nameCosttextview;
    this.priceCostTextview = priceCostTextview;
    this.rlDateContent1 = rlDateContent1;
    this.rlDateContent2 = rlDateContent2;
    this.rlImgFlag = rlImgFlag;
    this.rlSwipedCostItem = rlSwipedCostItem;
    this.rlSwipedDateItem = rlSwipedDateItem;
    this.rlSwipedTripItem = rlSwipedTripItem;
    this.timeCosttextview = timeCosttextview;
    this.totalPriceDateTextview = totalPriceDateTextview;
    this.totalPriceTripTextview = totalPriceTripTextview;
    this.trispNametextview = trispNametextview;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from its XML attributes; any container
   * that adds it later must supply its own.
   */
  @NonNull
  public static ItemRowTripCostDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowTripCostDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params that match the parent
    // type. attachToRoot is kept false because attaching here would make inflate return the parent
    // instead of the row root.
    View root = inflater.inflate(R.layout.item_row_trip_cost_drag, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the attach, so a missing view throws while the root is already added to parent.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere. rootView must be a LinearLayout that contains
   * every id checked below.
   */
  @NonNull
  public static ItemRowTripCostDragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The success path returns from inside the block, so control only reaches the code after it
    // through a break, with id still set.
    missingId: {
      // Lookups run in field order. For example, if both divider1 and imgDate are absent, id was
      // last set to divider1's id, so the message names divider1.
      id = com.cydavo.stock.market.prices.android.R.id.currencyCostTextview;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // on assignment, so a view of the wrong type at this id throws a ClassCastException rather
      // than taking the break.
      EditText currencyCostTextview = ViewBindings.findChildViewById(rootView, id);
      if (currencyCostTextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.currencyDateTextview;
      TextView currencyDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (currencyDateTextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.currencyTripTextview;
      TextView currencyTripTextview = ViewBindings.findChildViewById(rootView, id);
      if (currencyTripTextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.dateCosttextview;
      EditText dateCosttextview = ViewBindings.findChildViewById(rootView, id);
      if (dateCosttextview == null) {
        break missingId;
      }

      // Some ids come from the imported R and others from the fully qualified R. Each must equal
      // the id the inflated layout actually uses, or the lookup returns null and bind throws.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.imageViewCostDelete;
      ImageView imageViewCostDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCostDelete == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.imageViewCostEdit;
      ImageView imageViewCostEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCostEdit == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.imageViewDateDelete;
      ImageView imageViewDateDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDateDelete == null) {
        break missingId;
      }

      id = R.id.imageViewDateEdit;
      ImageView imageViewDateEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDateEdit == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.imageViewTripDelete;
      ImageView imageViewTripDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTripDelete == null) {
        break missingId;
      }

      id = R.id.imageViewTripEdit;
      ImageView imageViewTripEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTripEdit == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.imgCost;
      ImageView imgCost = ViewBindings.findChildViewById(rootView, id);
      if (imgCost == null) {
        break missingId;
      }

      id = R.id.imgDate;
      ImageView imgDate = ViewBindings.findChildViewById(rootView, id);
      if (imgDate == null) {
        break missingId;
      }

      id = R.id.llLeftContent;
      LinearLayout llLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llLeftContent == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.nameCosttextview;
      EditText nameCosttextview = ViewBindings.findChildViewById(rootView, id);
      if (nameCosttextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.priceCostTextview;
      EditText priceCostTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceCostTextview == null) {
        break missingId;
      }

      id = R.id.rlDateContent1;
      RelativeLayout rlDateContent1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDateContent1 == null) {
        break missingId;
      }

      id = R.id.rlDateContent2;
      RelativeLayout rlDateContent2 = ViewBindings.findChildViewById(rootView, id);
      if (rlDateContent2 == null) {
        break missingId;
      }

      id = R.id.rlImgFlag;
      RelativeLayout rlImgFlag = ViewBindings.findChildViewById(rootView, id);
      if (rlImgFlag == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.rlSwipedCostItem;
      RelativeLayout rlSwipedCostItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedCostItem == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.rlSwipedDateItem;
      RelativeLayout rlSwipedDateItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedDateItem == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.rlSwipedTripItem;
      RelativeLayout rlSwipedTripItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSwipedTripItem == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.timeCosttextview;
      EditText timeCosttextview = ViewBindings.findChildViewById(rootView, id);
      if (timeCosttextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.totalPriceDateTextview;
      TextView totalPriceDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceDateTextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.totalPriceTripTextview;
      TextView totalPriceTripTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTripTextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.trispNametextview;
      EditText trispNametextview = ViewBindings.findChildViewById(rootView, id);
      if (trispNametextview == null) {
        break missingId;
      }

      // This cast happens only after every lookup has succeeded, so a missing child is reported
      // before a root of the wrong type would cause a ClassCastException.
      return new ItemRowTripCostDragBinding((LinearLayout) rootView, currencyCostTextview,
          currencyDateTextview, currencyTripTextview, dateCosttextview, divider1, divider2,
          imageViewCostDelete, imageViewCostEdit, imageViewDateDelete, imageViewDateEdit,
          imageViewTripDelete, imageViewTripEdit, imgCost, imgDate, llLeftContent,
          nameCosttextview, priceCostTextview, rlDateContent1, rlDateContent2, rlImgFlag,
          rlSwipedCostItem, rlSwipedDateItem, rlSwipedTripItem, timeCosttextview,
          totalPriceDateTextview, totalPriceTripTextview, trispNametextview);
    }
    // getResourceName returns the package:type/entry form, for example "<package>:id/divider1",
    // which gives the message the readable id name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
