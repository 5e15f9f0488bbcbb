/*
 * Binds a screen with an app bar and toolbar, a segmented group holding two radio buttons, and a
 * ViewPager, all under a RelativeLayout root. inflate creates fragment_add_items_rva without
 * attaching it, adds it to the parent when asked, and always passes the root through bind. bind
 * resolves the six required children in a fixed order and builds the binding only when all of them
 * are present. Otherwise it throws with the name of the first missing ID. Callers then use the
 * public final fields directly.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.cydavo.bitcointicker.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentAddItemsRvaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton buttonCrypto;

  @NonNull
  public final RadioButton buttonUSD;

  @NonNull
  public final AppBarLayout navTopBar;

  @NonNull
  public final SegmentedGroup segmentedType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private FragmentAddItemsRvaBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton buttonCrypto, @NonNull RadioButton buttonUSD,
      @NonNull AppBarLayout navTopBar, @NonNull SegmentedGroup segmentedType,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonCrypto = buttonCrypto;
    this.buttonUSD = buttonUSD;
    this.navTopBar = navTopBar;
    this.segmentedType = segmentedType;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddItemsRvaBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddItemsRvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_items_rva, parent, false);
    // When attaching, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddItemsRvaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    // The lookup order decides which ID is reported when several are absent. For example, if both
    // buttonUSD and toolbar are missing, bind breaks at buttonUSD and reports only that ID.
    missingId: {
      id = com.cydavo.stock.market.prices.android.R.id.buttonCrypto;
      RadioButton buttonCrypto = ViewBindings.findChildViewById(rootView, id);
      if (buttonCrypto == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.buttonUSD;
      RadioButton buttonUSD = ViewBindings.findChildViewById(rootView, id);
      if (buttonUSD == null) {
        break missingId;
      }

      // navTopBar and toolbar take their IDs from this package's R; the other four come from the
      // other R class.
      id = R.id.navTopBar;
      AppBarLayout navTopBar = ViewBindings.findChildViewById(rootView, id);
      if (navTopBar == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.segmentedType;
      // The layout element with this ID must be a SegmentedGroup, because the result is cast to
      // that class.
      SegmentedGroup segmentedType = ViewBindings.findChildViewById(rootView, id);
      if (segmentedType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the AndroidX class, so a platform Toolbar in the layout would fail the
      // cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException if the layout root is
      // of another type.
      return new FragmentAddItemsRvaBinding((RelativeLayout) rootView, buttonCrypto, buttonUSD,
          navTopBar, segmentedType, toolbar, viewPager);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
