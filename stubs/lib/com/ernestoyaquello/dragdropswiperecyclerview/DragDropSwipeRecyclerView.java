/*
 * Attaches its ItemTouchHelper in the constructor and turns RecyclerView scroll callbacks into
 * OnListScrollListener calls. The swipe flags and behind-swipe settings it stores are read by
 * DragDropSwipeTouchCallback.
 */
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener;
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnListScrollListener;

/**
 * Stand-in for the DragDropSwipeRecyclerView library, which no registry serves: a RecyclerView whose
 * rows are swiped and dragged through an ItemTouchHelper driven by its {@link DragDropSwipeAdapter}.
 * Only the members the app calls. Written in Java so that both the property and the setter form
 * compile in Kotlin.
 */
public class DragDropSwipeRecyclerView extends RecyclerView {

    public static final class ListOrientation {
        public enum DirectionFlag { UP, DOWN, LEFT, RIGHT }
    }

    private OnItemSwipeListener<?> swipeListener;
    private OnListScrollListener scrollListener;
    private Integer behindSwipedItemBackgroundColor;
    private Integer behindSwipedItemBackgroundSecondaryColor;
    private Integer behindSwipedItemIconDrawableId;
    private Integer behindSwipedItemIconSecondaryDrawableId;
    /**
     * Stored only; nothing here reads these layout ids, so no layout is drawn behind a swiped row,
     * unlike the library, which shows the given layout there.
     */
    private Integer behindSwipedItemLayoutId;
    private Integer behindSwipedItemSecondaryLayoutId;
    /**
     * Stored only; the touch callback always centres the icon in the uncovered strip, whereas the
     * library uses this setting to decide whether to centre the icon.
     */
    private boolean behindSwipedItemCenterIcon;
    private int disabledSwipeFlags;
    private final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragDropSwipeTouchCallback(this));

    public DragDropSwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public DragDropSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragDropSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemTouchHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (scrollListener == null) return;
                OnListScrollListener.ScrollState state = newState == SCROLL_STATE_DRAGGING
                        ? OnListScrollListener.ScrollState.DRAGGING
                        : newState == SCROLL_STATE_SETTLING ? OnListScrollListener.ScrollState.SETTLING
                        : OnListScrollListener.ScrollState.IDLE;
                scrollListener.onListScrollStateChanged(state);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollListener == null) return;
                if (dy != 0) {
                    scrollListener.onListScrolled(dy > 0 ? OnListScrollListener.ScrollDirection.DOWN
                            : OnListScrollListener.ScrollDirection.UP, Math.abs(dy));
                } else if (dx != 0) {
                    scrollListener.onListScrolled(dx > 0 ? OnListScrollListener.ScrollDirection.RIGHT
                            : OnListScrollListener.ScrollDirection.LEFT, Math.abs(dx));
                }
            }
        });
    }

    /** Starts dragging the row, as a touch on its drag handle does. */
    public void startDrag(@NonNull ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /** Rows can no longer be swiped towards that direction. */
    public void disableSwipeDirection(ListOrientation.DirectionFlag direction) {
        disabledSwipeFlags |= toTouchFlag(direction);
    }

    int getDisabledSwipeFlags() {
        return disabledSwipeFlags;
    }

    static int toTouchFlag(ListOrientation.DirectionFlag direction) {
        switch (direction) {
            case UP: return ItemTouchHelper.UP;
            case DOWN: return ItemTouchHelper.DOWN;
            case LEFT: return ItemTouchHelper.LEFT;
            default: return ItemTouchHelper.RIGHT;
        }
    }

    public OnItemSwipeListener<?> getSwipeListener() {
        return swipeListener;
    }

    public void setSwipeListener(OnItemSwipeListener<?> swipeListener) {
        this.swipeListener = swipeListener;
    }

    public OnListScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(OnListScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public Integer getBehindSwipedItemBackgroundColor() {
        return behindSwipedItemBackgroundColor;
    }

    public void setBehindSwipedItemBackgroundColor(Integer color) {
        behindSwipedItemBackgroundColor = color;
    }

    public Integer getBehindSwipedItemBackgroundSecondaryColor() {
        return behindSwipedItemBackgroundSecondaryColor;
    }

    public void setBehindSwipedItemBackgroundSecondaryColor(Integer color) {
        behindSwipedItemBackgroundSecondaryColor = color;
    }

    public Integer getBehindSwipedItemIconDrawableId() {
        return behindSwipedItemIconDrawableId;
    }

    public void setBehindSwipedItemIconDrawableId(Integer drawableId) {
        behindSwipedItemIconDrawableId = drawableId;
    }

    public Integer getBehindSwipedItemIconSecondaryDrawableId() {
        return behindSwipedItemIconSecondaryDrawableId;
    }

    public void setBehindSwipedItemIconSecondaryDrawableId(Integer drawableId) {
        behindSwipedItemIconSecondaryDrawableId = drawableId;
    }

    public Integer getBehindSwipedItemLayoutId() {
        return behindSwipedItemLayoutId;
    }

    public void setBehindSwipedItemLayoutId(Integer layoutId) {
        behindSwipedItemLayoutId = layoutId;
    }

    public Integer getBehindSwipedItemSecondaryLayoutId() {
        return behindSwipedItemSecondaryLayoutId;
    }

    public void setBehindSwipedItemSecondaryLayoutId(Integer layoutId) {
        behindSwipedItemSecondaryLayoutId = layoutId;
    }

    public boolean isBehindSwipedItemCenterIcon() {
        return behindSwipedItemCenterIcon;
    }

    public void setBehindSwipedItemCenterIcon(boolean centerIcon) {
        behindSwipedItemCenterIcon = centerIcon;
    }
}
