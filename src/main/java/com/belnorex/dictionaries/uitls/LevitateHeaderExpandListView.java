package com.belnorex.dictionaries.uitls;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView with a floating group header: the header view stays pinned at the top for
 * the first visible group and is pushed up by the next group when its last child scrolls away.
 */
public class LevitateHeaderExpandListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Pinned types returned by the adapter: 0 no header, 1 header at the top (the default), 2 header
     * pushed up by the next group.
     */
    private static final int PINNED_GONE = 0;
    /**
     * Any type other than these two, such as 1, keeps the header at top 0.
     */
    private static final int PINNED_PUSHED_UP = 2;

    private View headerView;
    private boolean headerVisible;

    /**
     * Implemented by the adapter: how the header shows for a row, and filling it for a group.
     */
    public interface HeaderAdapter {
        int getPinnedType(int groupPosition, int childPosition);

        void bindHeader(View header, int groupPosition, int childPosition, int pinnedType);
    }

    public LevitateHeaderExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is its own scroll listener, so another setOnScrollListener call replaces it and
        // the header stops following the scroll.
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        headerView = view;
        if (view != null) {
            // Setting null later leaves the fading edge length at 0.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            // Without layout params the header spans the list's width less its padding, and its
            // height is left unconstrained.
            int lpWidth = lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width;
            int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lpWidth);
            headerView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            // Placed at the origin first; configureHeaderView then binds it and may move it up.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /**
     * Binds and places the header for the row at the top of the list.
     */
    private void configureHeaderView(int firstVisiblePosition) {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (headerView == null || !(adapter instanceof HeaderAdapter) || adapter.getGroupCount() == 0) {
            headerVisible = false;
            return;
        }
        // A header or footer row of the list gives a negative group, which hides the header; child
        // is -1 when the top row is a group row.
        long packed = getExpandableListPosition(firstVisiblePosition);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        if (group < 0) {
            headerVisible = false;
            return;
        }
        HeaderAdapter headerAdapter = (HeaderAdapter) adapter;
        int type = headerAdapter.getPinnedType(group, child);
        if (type == PINNED_GONE) {
            headerVisible = false;
            return;
        }
        headerAdapter.bindHeader(headerView, group, child, type);
        // Measured again, since the bound texts may change its height.
        int width = headerView.getMeasuredWidth();
        // The width from the last measure is kept exactly; only the height may change.
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = headerView.getMeasuredHeight();
        int top = 0;
        if (type == PINNED_PUSHED_UP) {
            // The next group's row pushes the header up once the last child's bottom passes it.
            View first = getChildAt(0);
            // Example: header height 60 and the first visible row's bottom at 25 give top -35, so
            // only 25 px show, ending where that row ends.
            int bottom = first == null ? height : first.getBottom();
            if (bottom < height) {
                top = bottom - height;
            }
        }
        headerView.layout(0, top, width, top + height);
        headerVisible = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The header is not a child of the list, so it is drawn here after the rows, over them,
        // translated to its position and clipped to its size.
        if (headerVisible && headerView != null) {
            canvas.save();
            canvas.translate(headerView.getLeft(), headerView.getTop());
            canvas.clipRect(0, 0, headerView.getWidth(), headerView.getHeight());
            headerView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (headerView != null) {
            configureHeaderView(firstVisibleItem);
            // A redraw is needed because moving the header does not invalidate the list.
            invalidate();
        }
    }
}
