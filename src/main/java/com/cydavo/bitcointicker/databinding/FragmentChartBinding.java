/*
 * Gives one chart page typed access to its LineChart and to the text view named timetextview; both
 * are required. The inflate overloads create fragment_chart detached and call bind. bind finds
 * each view below the LinearLayout root and throws on the first one that is absent.
 */
package com.cydavo.bitcointicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydavo.bitcointicker.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Views of the fragment_chart layout: one chart page.
 */
public final class FragmentChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart1;

  @NonNull
  public final TextView timetextview;

  private FragmentChartBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart1,
      @NonNull TextView timetextview) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.timetextview = timetextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; the error message reports it once a lookup breaks
    // out.
    int id;
    missingId: {
      id = R.id.chart1;
      // A chart1 id placed on a view that is not a LineChart fails with ClassCastException, not
      // with the missing-view message.
      LineChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.timetextview;
      TextView timetextview = ViewBindings.findChildViewById(rootView, id);
      if (timetextview == null) {
        break missingId;
      }

      return new FragmentChartBinding((LinearLayout) rootView, chart1, timetextview);
    }
    // For example, a layout that keeps chart1 but drops timetextview reports the timetextview
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
