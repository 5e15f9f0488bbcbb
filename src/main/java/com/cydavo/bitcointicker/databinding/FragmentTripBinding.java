/*
 * Binds the fragment_trip layout to typed, final fields so callers never search for these views
 * themselves. inflate builds the layout and hands its root to bind. bind looks up the ad view, the
 * drag-drop-swipe list and the header in that order, and wraps the header in its own
 * ItemHeaderTripBinding. If any lookup fails, bind throws a NullPointerException naming the first
 * missing ID instead of returning a partly filled binding.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.gms.ads.AdView;
import com.cydavo.bitcointicker.R;

public final class FragmentTripBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final DragDropSwipeRecyclerView itemsrv;

  /**
   * Nested binding for the included header, through which its buttons, sort area and spinner are
   * reached.
   */
  @NonNull
  public final ItemHeaderTripBinding llHeader;

  private FragmentTripBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull DragDropSwipeRecyclerView itemsrv, @NonNull ItemHeaderTripBinding llHeader) {
    this.rootView = rootView;
    this.adView = adView;
    this.itemsrv = itemsrv;
    this.llHeader = llHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until something adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make the inflater return the parent rather than the layout's root,
    // so attachment is always done separately and bind always receives the root itself.
    View root = inflater.inflate(R.layout.fragment_trip, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.cydavo.stock.market.prices.android.R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.itemsrv;
      DragDropSwipeRecyclerView itemsrv = ViewBindings.findChildViewById(rootView, id);
      if (itemsrv == null) {
        break missingId;
      }

      id = R.id.llHeader;
      View llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }
      // The header must itself pass ItemHeaderTripBinding.bind; a view missing inside it throws
      // from there with that layout's ID, not from this method.
      ItemHeaderTripBinding binding_llHeader = ItemHeaderTripBinding.bind(llHeader);

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentTripBinding((RelativeLayout) rootView, adView, itemsrv, binding_llHeader);
    }
    // id still holds the lookup that failed; for example, if itemsrv is absent, the message ends
    // with itemsrv's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
