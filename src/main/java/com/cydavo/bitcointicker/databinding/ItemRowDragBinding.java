/*
 * Binds the child views of the item_row_drag layout to typed, final fields so callers can reach
 * them without repeated id lookups. Both inflate methods end in bind, and a caller that already
 * holds an inflated root can call bind directly. bind looks up all eleven child views in a fixed
 * order and builds the object only when every one is found. Otherwise it throws, naming the first
 * id in that order that was not found. One instance stays tied to the single inflated row it was
 * built from.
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

import com.autofit.et.lib.AutoFitEditText;
import com.cydavo.bitcointicker.R;

public final class ItemRowDragBinding implements ViewBinding {
    /**
     * Root of the row, kept private and reached only through getRoot, whose return type is
     * narrowed from View to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView currencytextview;

    @NonNull
    public final TextView desctextview;

    @NonNull
    public final ImageView imageViewArrow;

    @NonNull
    public final ImageView imageViewDelete;

    @NonNull
    public final ImageView imageViewEdit;

    @NonNull
    public final TextView itemtextview;

    @NonNull
    public final RelativeLayout layoutPercent;

    @NonNull
    public final LinearLayout llRight;

    /**
     * Declared as an AutoFitEditText, not a plain TextView, so if the view with this id has
     * another type the assignment in bind throws ClassCastException instead of the missing-view
     * exception.
     */
    @NonNull
    public final AutoFitEditText percentextview;

    @NonNull
    public final TextView pricetextview;

    @NonNull
    public final RelativeLayout rlPrice;

    /**
     * Private so that instances come only from bind, which passes a constructor argument only
     * after checking that it is non-null.
     */
    private ItemRowDragBinding(@NonNull LinearLayout rootView, @NonNull TextView currencytextview,
            @NonNull TextView desctextview, @NonNull ImageView imageViewArrow,
            @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewEdit,
            @NonNull TextView itemtextview, @NonNull RelativeLayout layoutPercent,
            @NonNull LinearLayout llRight, @NonNull AutoFitEditText percentextview,
            @NonNull TextView pricetextview, @NonNull RelativeLayout rlPrice) {
        this.rootView = rootView;
        this.currencytextview = currencytextview;
        this.desctextview = desctextview;
        this.imageViewArrow = imageViewArrow;
        this.imageViewDelete = imageViewDelete;
        this.imageViewEdit = imageViewEdit;
        this.itemtextview = itemtextview;
        this.layoutPercent = layoutPercent;
        this.llRight = llRight;
        this.percentextview = percentextview;
        this.pricetextview = pricetextview;
        this.rlPrice = rlPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowDragBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets default layout parameters rather than ones generated by a
        // container, and it is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowDragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent generate layout params for the root;
        // attaching by hand afterwards keeps root pointing at the row itself, since inflating with
        // attach true would return the parent instead.
        View root = inflater.inflate(R.layout.item_row_drag, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowDragBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Any break out of this labeled block skips the constructor and lands on the error path
        // with id still holding the failed lookup; for example, if desctextview is absent, id
        // holds the desctextview id and the message names that resource.
        missingId: {
            id = com.cydavo.stock.market.prices.android.R.id.currencytextview;
            // A null result means no descendant of the root carries this id.
            TextView currencytextview = ViewBindings.findChildViewById(rootView, id);
            if (currencytextview == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.desctextview;
            TextView desctextview = ViewBindings.findChildViewById(rootView, id);
            if (desctextview == null) {
                break missingId;
            }

            id = R.id.imageViewArrow;
            ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageViewArrow == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.imageViewDelete;
            ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDelete == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.imageViewEdit;
            ImageView imageViewEdit = ViewBindings.findChildViewById(rootView, id);
            if (imageViewEdit == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.itemtextview;
            TextView itemtextview = ViewBindings.findChildViewById(rootView, id);
            if (itemtextview == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.layoutPercent;
            RelativeLayout layoutPercent = ViewBindings.findChildViewById(rootView, id);
            if (layoutPercent == null) {
                break missingId;
            }

            id = R.id.llRight;
            LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.percentextview;
            AutoFitEditText percentextview = ViewBindings.findChildViewById(rootView, id);
            if (percentextview == null) {
                break missingId;
            }

            id = com.cydavo.stock.market.prices.android.R.id.pricetextview;
            TextView pricetextview = ViewBindings.findChildViewById(rootView, id);
            if (pricetextview == null) {
                break missingId;
            }

            id = R.id.rlPrice;
            RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
            if (rlPrice == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast also requires the root itself
            // to be a LinearLayout, or ClassCastException is thrown.
            return new ItemRowDragBinding((LinearLayout) rootView, currencytextview, desctextview,
                    imageViewArrow, imageViewDelete, imageViewEdit, itemtextview, layoutPercent,
                    llRight, percentextview, pricetextview, rlPrice);
        }
        // getResourceName turns the numeric id into its full resource name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
