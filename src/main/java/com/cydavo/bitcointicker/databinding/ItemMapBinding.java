/*
 * Binds the item_map layout, whose root is a CardView holding one text view. bind uses the root
 * itself as the cardView field and looks up only the text, throwing a NullPointerException naming
 * its ID if it is absent.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

public final class ItemMapBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root; it is not looked up separately.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView txtItem;

  private ItemMapBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView txtItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the card has no parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the card itself rather than the parent; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException rather than the missing-view exception.
      CardView cardView = (CardView) rootView;

      id = R.id.txtItem;
      TextView txtItem = ViewBindings.findChildViewById(rootView, id);
      if (txtItem == null) {
        break missingId;
      }

      return new ItemMapBinding((CardView) rootView, cardView, txtItem);
    }
    // The only lookup is txtItem, so the message can only name that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
