/*
 * Binds the views of the coin-detail fragment layout to typed fields so callers can reach them
 * without their own lookups. A caller gets an instance from inflate, which inflates the layout and
 * hands the result to bind, or from bind directly on a view that already holds that layout. bind
 * finds every required view by id and wraps the calculator sub-layout in its own binding. Only
 * then does it build the instance through the private constructor, so a returned binding never has
 * a null field. If the layout lacks any one of these views, bind throws instead of returning.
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
import androidx.viewpager.widget.ViewPager;

import com.autofit.et.lib.AutoFitEditText;
import com.google.android.gms.ads.AdView;
import com.rd.PageIndicatorView;
import com.cydavo.bitcointicker.R;

public final class FragmentDetailCoinBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot. bind casts the view
   * it receives to LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView currencytextview;

  @NonNull
  public final TextView desctextview;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView itemtextview;

  @NonNull
  public final RelativeLayout layoutPercent;

  @NonNull
  public final LinearLayout llBaseVolume;

  /**
   * This is a nested binding built over the included calculator layout, not a raw view, so its
   * inner views are reached through this field's own members.
   */
  @NonNull
  public final LinearlayoutCalculatorBinding llCalculator;

  @NonNull
  public final LinearLayout llQuoteVolume;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final AutoFitEditText percentextview;

  @NonNull
  public final TextView pricetextview;

  @NonNull
  public final TextView textCell1;

  @NonNull
  public final TextView textCell2;

  @NonNull
  public final TextView textCell3;

  @NonNull
  public final TextView textCell4;

  @NonNull
  public final TextView textCell5;

  @NonNull
  public final TextView textCell6;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final View viewDummy;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this constructor, after checking that each argument is non-null, which is what
   * makes the NonNull marks on the fields hold.
   */
  private FragmentDetailCoinBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull TextView currencytextview, @NonNull TextView desctextview,
      @NonNull ImageView imageViewArrow, @NonNull TextView itemtextview,
      @NonNull RelativeLayout layoutPercent, @NonNull LinearLayout llBaseVolume,
      @NonNull LinearlayoutCalculatorBinding llCalculator, @NonNull LinearLayout llQuoteVolume,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull AutoFitEditText percentextview,
      @NonNull TextView pricetextview, @NonNull TextView textCell1, @NonNull TextView textCell2,
      @NonNull TextView textCell3, @NonNull TextView textCell4, @NonNull TextView textCell5,
      @NonNull TextView textCell6, @NonNull TextView tvHint, @NonNull TextView tvInfo,
      @NonNull View viewDummy, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adView = adView;
    this.currencytextview = currencytextview;
    this.desctextview = desctextview;
    this.imageViewArrow = imageViewArrow;
    this.itemtextview = itemtextview;
    this.layoutPercent = layoutPercent;
    this.llBaseVolume = llBaseVolume;
    this.llCalculator = llCalculator;
    this.llQuoteVolume = llQuoteVolume;
    this.pageIndicatorView = pageIndicatorView;
    this.percentextview = percentextview;
    this.pricetextview = pricetextview;
    this.textCell1 = textCell1;
    this.textCell2 = textCell2;
    this.textCell3 = textCell3;
    this.textCell4 = textCell4;
    this.textCell5 = textCell5;
    this.textCell6 = textCell6;
    this.tvHint = tvHint;
    this.tvInfo = tvInfo;
    this.viewDummy = viewDummy;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same view that bind received, so a fragment can hand it back as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentDetailCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentDetailCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build the root's
    // layout params without adding the root to it. The add is done by hand below, so bind always
    // gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_detail_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already carries this layout, for example one inflated elsewhere; it
   * does not inflate anything itself.
   */
  @NonNull
  public static FragmentDetailCoinBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    // The labeled block lets every failed lookup jump to the same error path below while id still
    // holds the id that failed. Reaching the end of the block without a break means all views were
    // found.
    missingId: {
      id = com.cydavo.stock.market.prices.android.R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.currencytextview;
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

      id = R.id.llBaseVolume;
      LinearLayout llBaseVolume = ViewBindings.findChildViewById(rootView, id);
      if (llBaseVolume == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.llCalculator;
      // Looked up as a plain View because only its subtree is needed; the next line turns it into
      // a binding of the included layout.
      View llCalculator = ViewBindings.findChildViewById(rootView, id);
      if (llCalculator == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining views are checked, so the calculator's
      // views are resolved in the middle of this sequence.
      LinearlayoutCalculatorBinding binding_llCalculator = LinearlayoutCalculatorBinding.bind(llCalculator);

      id = R.id.llQuoteVolume;
      LinearLayout llQuoteVolume = ViewBindings.findChildViewById(rootView, id);
      if (llQuoteVolume == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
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

      id = com.cydavo.stock.market.prices.android.R.id.textCell1;
      TextView textCell1 = ViewBindings.findChildViewById(rootView, id);
      if (textCell1 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell2;
      TextView textCell2 = ViewBindings.findChildViewById(rootView, id);
      if (textCell2 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell3;
      TextView textCell3 = ViewBindings.findChildViewById(rootView, id);
      if (textCell3 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell4;
      TextView textCell4 = ViewBindings.findChildViewById(rootView, id);
      if (textCell4 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell5;
      TextView textCell5 = ViewBindings.findChildViewById(rootView, id);
      if (textCell5 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.textCell6;
      TextView textCell6 = ViewBindings.findChildViewById(rootView, id);
      if (textCell6 == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.viewDummy;
      View viewDummy = ViewBindings.findChildViewById(rootView, id);
      if (viewDummy == null) {
        break missingId;
      }

      id = com.cydavo.stock.market.prices.android.R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A different root type fails here with a
      // ClassCastException, after all lookups have passed, rather than through the missing-id
      // path.
      return new FragmentDetailCoinBinding((LinearLayout) rootView, adView, currencytextview,
          desctextview, imageViewArrow, itemtextview, layoutPercent, llBaseVolume, binding_llCalculator,
          llQuoteVolume, pageIndicatorView, percentextview, pricetextview, textCell1, textCell2,
          textCell3, textCell4, textCell5, textCell6, tvHint, tvInfo, viewDummy, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:id/name, so the message names the view instead of a number. For example, if tvHint
    // is absent, the block breaks at its check and the message ends with id/tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view stops binding with an unchecked exception, so no partially filled binding is
    // ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
