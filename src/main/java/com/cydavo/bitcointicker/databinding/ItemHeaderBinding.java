/*
 * Binds the item_header layout, a LinearLayout header with add and edit buttons, a sort area with
 * an arrow image, and two text views. inflate builds the layout and passes its root to bind. bind
 * looks up each child in field order, except llHeader, which is the root itself rather than a
 * child. The binding is built only if every lookup succeeds; otherwise a NullPointerException
 * names the first missing ID.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final ImageView imageViewSortArrow;

  @NonNull
  public final LinearLayout layoutSort;

  /**
   * Refers to the same object as getRoot(), so changes made through either affect the same view.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView sorttextview;

  @NonNull
  public final TextView timetextview;

  private ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAdd,
      @NonNull Button buttonEdit, @NonNull ImageView imageViewSortArrow,
      @NonNull LinearLayout layoutSort, @NonNull LinearLayout llHeader,
      @NonNull TextView sorttextview, @NonNull TextView timetextview) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonEdit = buttonEdit;
    this.imageViewSortArrow = imageViewSortArrow;
    this.layoutSort = layoutSort;
    this.llHeader = llHeader;
    this.sorttextview = sorttextview;
    this.timetextview = timetextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root's layout params are left for whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root instead of the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id holding the lookup that returned null, and control goes
    // to the throw.
    missingId: {
      id = com.cydavo.stock.market.prices.android.R.id.buttonAdd;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.buttonEdit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.imageViewSortArrow;
      ImageView imageViewSortArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSortArrow == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.layoutSort;
      LinearLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      // Taken from the root without a lookup or null check, so it cannot cause the missing-view
      // error; it is cast after the first four lookups, so a root that is not a LinearLayout fails
      // only once those succeed.
      LinearLayout llHeader = (LinearLayout) rootView;

      // id is overwritten only by real lookups, so a missing sorttextview is reported under its
      // own ID, not llHeader's.
      id = com.cydavo.stock.market.prices.android.R.id.sorttextview;
      TextView sorttextview = ViewBindings.findChildViewById(rootView, id);
      if (sorttextview == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.timetextview;
      TextView timetextview = ViewBindings.findChildViewById(rootView, id);
      if (timetextview == null) {
        break missingId;
      }

      // All six looked-up children are non-null at this point; the root is passed twice, once as
      // rootView and once as llHeader.
      return new ItemHeaderBinding((LinearLayout) rootView, buttonAdd, buttonEdit,
          imageViewSortArrow, layoutSort, llHeader, sorttextview, timetextview);
    }
    // Resolves the failed ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
