/*
 * Holds the root LinearLayout of the purchase list layout and its two required buttons, built in
 * one step once a view tree exists. Both inflate overloads create the layout and pass it to bind.
 * bind looks up each button among the root's descendants, and either returns a filled binding or
 * throws, naming the first id it could not find.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;

/**
 * Binding for activity_in_app_purchase_list: the buttons btnFullAccess and btnRemoveAdd under a
 * LinearLayout root. Both are required.
 */
public final class ActivityInAppPurchaseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFullAccess;

  @NonNull
  public final Button btnRemoveAdd;

  private ActivityInAppPurchaseListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFullAccess, @NonNull Button btnRemoveAdd) {
    this.rootView = rootView;
    this.btnFullAccess = btnFullAccess;
    this.btnRemoveAdd = btnRemoveAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppPurchaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppPurchaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees only the new tree. A given parent still
    // supplies layout params, and attaching happens by hand just below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_in_app_purchase_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppPurchaseListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.btnFullAccess;
      Button btnFullAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnFullAccess == null) {
        break missingId;
      }

      id = R.id.btnRemoveAdd;
      Button btnRemoveAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAdd == null) {
        break missingId;
      }

      return new ActivityInAppPurchaseListBinding((LinearLayout) rootView, btnFullAccess,
          btnRemoveAdd);
    }
    // Reached only after a break, and id still holds the lookup that failed. If btnFullAccess
    // exists but btnRemoveAdd is missing, the message ends in id/btnRemoveAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
