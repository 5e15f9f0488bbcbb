/*
 * Binds the six child views of the item_row_trip layout to typed, final fields, rooted in a
 * LinearLayout. A caller either inflates the layout through one of the inflate methods, which hand
 * the new root to bind, or passes an existing root straight to bind. bind checks the ids in a
 * fixed order and throws on the first one it cannot find, so a constructed instance always holds a
 * non-null view in every field.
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

public final class ItemRowTripBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView currencyTripTextview;

    /**
     * Typed as a plain View, so any view class under this id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imgTrip;

    @NonNull
    public final RelativeLayout rlSwipedTripItem;

    @NonNull
    public final TextView totalPriceTripTextview;

    @NonNull
    public final TextView trispNametextview;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private ItemRowTripBinding(@NonNull LinearLayout rootView,
            @NonNull TextView currencyTripTextview, @NonNull View divider,
            @NonNull ImageView imgTrip, @NonNull RelativeLayout rlSwipedTripItem,
            @NonNull TextView totalPriceTripTextview, @NonNull TextView trispNametextview) {
        this.rootView = rootView;
        this.currencyTripTextview = currencyTripTextview;
        this.divider = divider;
        this.imgTrip = imgTrip;
        this.rlSwipedTripItem = rlSwipedTripItem;
        this.totalPriceTripTextview = totalPriceTripTextview;
        this.trispNametextview = trispNametextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowTripBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets default layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowTripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here; the manual addView below keeps root
        // as the row itself, which is what bind must receive.
        View root = inflater.inflate(R.layout.item_row_trip, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowTripBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // A break jumps past the constructor call to the error path, leaving id set to the lookup
        // that failed; if imgTrip were missing, the exception would name the imgTrip resource.
        missingId: {
            id = com.cydavo.stock.market.prices.android.R.id.currencyTripTextview;
            TextView currencyTripTextview = ViewBindings.findChildViewById(rootView, id);
            if (currencyTripTextview == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imgTrip;
            ImageView imgTrip = ViewBindings.findChildViewById(rootView, id);
            if (imgTrip == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.rlSwipedTripItem;
            RelativeLayout rlSwipedTripItem = ViewBindings.findChildViewById(rootView, id);
            if (rlSwipedTripItem == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.totalPriceTripTextview;
            TextView totalPriceTripTextview = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceTripTextview == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.trispNametextview;
            TextView trispNametextview = ViewBindings.findChildViewById(rootView, id);
            if (trispNametextview == null) {
                break missingId;
            }

            // Only reached when all six views were found; the cast fails with ClassCastException
            // if the root is not a LinearLayout.
            return new ItemRowTripBinding((LinearLayout) rootView, currencyTripTextview, divider,
                    imgTrip, rlSwipedTripItem, totalPriceTripTextview, trispNametextview);
        }
        // Resolves the failed numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
