/*
 * Binds the ten child views of the item_row_trip_cost layout to typed, final fields under a
 * LinearLayout root. Inflation goes through either inflate overload, and both finish in bind. bind
 * can also be called on a root that was inflated elsewhere. bind looks the ids up in the order
 * they are listed and stops at the first one it cannot find. It then throws with that id's
 * resource name, so an instance exists only when all ten views are present.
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

public final class ItemRowTripCostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView currencyCostTextview;

    /**
     * Typed as a plain View, so the lookup accepts any view class registered under this id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imgCost;

    /**
     * Looked up inside the root, so it is a descendant of the row and not the row itself.
     */
    @NonNull
    public final LinearLayout llLeftContent;

    @NonNull
    public final TextView nameCosttextview;

    @NonNull
    public final TextView priceCostTextview;

    @NonNull
    public final RelativeLayout rlDateContent;

    @NonNull
    public final RelativeLayout rlImgFlag;

    @NonNull
    public final RelativeLayout rlSwipedCostItem;

    @NonNull
    public final TextView timeCosttextview;

    /**
     * Private, so instances come only from bind after all ten lookups have returned non-null
     * views.
     */
    private ItemRowTripCostBinding(@NonNull LinearLayout rootView,
            @NonNull TextView currencyCostTextview, @NonNull View divider,
            @NonNull ImageView imgCost, @NonNull LinearLayout llLeftContent,
            @NonNull TextView nameCosttextview, @NonNull TextView priceCostTextview,
            @NonNull RelativeLayout rlDateContent, @NonNull RelativeLayout rlImgFlag,
            @NonNull RelativeLayout rlSwipedCostItem, @NonNull TextView timeCosttextview) {
        this.rootView = rootView;
        this.currencyCostTextview = currencyCostTextview;
        this.divider = divider;
        this.imgCost = imgCost;
        this.llLeftContent = llLeftContent;
        this.nameCosttextview = nameCosttextview;
        this.priceCostTextview = priceCostTextview;
        this.rlDateContent = rlDateContent;
        this.rlImgFlag = rlImgFlag;
        this.rlSwipedCostItem = rlSwipedCostItem;
        this.timeCosttextview = timeCosttextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowTripCostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives default layout parameters and is not added to any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowTripCostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets a non-null parent provide layout params while keeping
        // root as the inflated row; attaching afterwards with addView preserves that reference for
        // bind.
        View root = inflater.inflate(R.layout.item_row_trip_cost, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowTripCostBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks out of this block to the error path with id still naming the
        // failed view; for example, if both imgCost and rlImgFlag are absent, imgCost is checked
        // first, so its name is the one reported.
        missingId: {
            id = com.cydavo.stock.market.prices.android.R.id.currencyCostTextview;
            // A null result means no descendant of rootView has this id.
            TextView currencyCostTextview = ViewBindings.findChildViewById(rootView, id);
            if (currencyCostTextview == null) {
                break missingId;
            }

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

            id = R.id.llLeftContent;
            LinearLayout llLeftContent = ViewBindings.findChildViewById(rootView, id);
            if (llLeftContent == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.nameCosttextview;
            TextView nameCosttextview = ViewBindings.findChildViewById(rootView, id);
            if (nameCosttextview == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.priceCostTextview;
            TextView priceCostTextview = ViewBindings.findChildViewById(rootView, id);
            if (priceCostTextview == null) {
                break missingId;
            }

            id = R.id.rlDateContent;
            RelativeLayout rlDateContent = ViewBindings.findChildViewById(rootView, id);
            if (rlDateContent == null) {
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

            id = com.cydavo.stock.market.prices.android.R.id.timeCosttextview;
            TextView timeCosttextview = ViewBindings.findChildViewById(rootView, id);
            if (timeCosttextview == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; casting the root throws
            // ClassCastException unless it is a LinearLayout.
            return new ItemRowTripCostBinding((LinearLayout) rootView, currencyCostTextview,
                    divider, imgCost, llLeftContent, nameCosttextview, priceCostTextview,
                    rlDateContent, rlImgFlag, rlSwipedCostItem, timeCosttextview);
        }
        // getResourceName turns the numeric id into its full resource name so the thrown message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
