package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cydavo.bitcointicker.R;

/**
 * Stand-in for the PageIndicatorView library, which no registry serves: one dot per page of the
 * ViewPager named by the layout attribute app:piv_viewPager, the current page's dot highlighted,
 * and a tap on a dot reported to the click listener.
 */
public class PageIndicatorView extends View {

    public interface ClickListener {
        void onIndicatorClicked(int position);
    }

    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int UNSELECTED_COLOR = 0xFF8A8F98;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int viewPagerId;
    private ViewPager viewPager;
    private ClickListener clickListener;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only piv_viewPager is read; the library also takes attributes such as piv_selectedColor,
        // piv_unselectedColor, piv_radius and piv_padding, which this stub ignores, drawing fixed
        // colours and sizes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        viewPagerId = a.getResourceId(R.styleable.PageIndicatorView_piv_viewPager, View.NO_ID);
        a.recycle();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null || viewPagerId == View.NO_ID) {
            return;
        }
        for (ViewParent p = getParent(); p instanceof View && viewPager == null; p = p.getParent()) {
            View found = ((View) p).findViewById(viewPagerId);
            if (found instanceof ViewPager) {
                viewPager = (ViewPager) found;
            }
        }
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    invalidate();
                }
            });
            viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> invalidate());
        }
    }

    private int count() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private float spacing() {
        return 16 * getResources().getDisplayMetrics().density;
    }

    /** x of the first dot's centre: the dots are centred in the view. */
    private float firstX() {
        return (getWidth() - (count() - 1) * spacing()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(firstX() + i * spacing(), getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int position = Math.round((event.getX() - firstX()) / spacing());
            if (clickListener != null && position >= 0 && position < count()) {
                clickListener.onIndicatorClicked(position);
            }
        }
        return true;
    }
}
