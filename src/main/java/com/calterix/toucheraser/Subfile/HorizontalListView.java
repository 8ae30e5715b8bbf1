/*
 * Lays the adapter's views out left to right and shifts them all by scrollOffset, which a
 * GestureDetector changes on drags. onLayout creates the children only when there are none; a data
 * change or a new adapter calls reset, which drops them so the next layout rebuilds every item.
 * Taps are matched to children by their horizontal bounds. A child's index serves as its adapter
 * position, which holds because exactly one child is added per item, in order.
 */
package com.calterix.toucheraser.Subfile;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views, side by side, scrolled by dragging; a tap on one reports an item
 * click. Every item view is made once, when the adapter is set.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels of content scrolled past the left edge; onLayout clamps it to between zero and the
     * overflow.
     */
    private int scrollOffset;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging left makes it
                // positive and moves the content left; the new value is clamped at the next
                // layout.
                scrollOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // The child's index doubles as the adapter position and also picks the
                        // item id.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        // There is no selection here: getSelectedView always returns null and setSelection does
        // nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void reset() {
        // Removing in layout avoids a layout pass for each removed view; requestLayout then
        // schedules a single rebuild.
        removeAllViewsInLayout();
        scrollOffset = 0;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (getChildCount() == 0) {
            // Views are never recycled: every item is built once with no convertView and kept
            // until the next reset.
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // A child without params wraps its width and fills the height.
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        int height = bottom - top;
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getLayoutParams().width;
            // A positive fixed width is measured exactly. WRAP_CONTENT and MATCH_PARENT are
            // negative constants, so they get an unspecified width and the child picks its own.
            // The height is always this view's height.
            child.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            totalWidth += child.getMeasuredWidth();
        }
        // Example: children 1500px wide in a 1080px view allow offsets 0 to 420. When the content
        // is narrower than the view, the upper bound goes negative and the outer max pins the
        // offset at 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, totalWidth - (right - left)));
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
