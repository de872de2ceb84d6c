// Stand-in for the over-scroll bounce library's RecyclerView adapter (not served by any registry here).
package ui.widget.scroll.bounce.decor.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a {@link ui.widget.scroll.bounce.decor.BounceDecorator} about one RecyclerView: its scroll
 * direction (from its layout manager) and whether it is at its very start or end.
 */
public class RecyclerViewDecorAdapter {

    private final RecyclerView recyclerView;

    public RecyclerViewDecorAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public View getView() {
        return recyclerView;
    }

    /**
     * True unless the layout manager scrolls horizontally only.
     */
    public boolean isVertical() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager == null || manager.canScrollVertically() || !manager.canScrollHorizontally();
    }

    /**
     * The list cannot scroll further back (towards its first item).
     */
    public boolean isInAbsoluteStart() {
        return isVertical() ? !recyclerView.canScrollVertically(-1) : !recyclerView.canScrollHorizontally(-1);
    }

    /**
     * The list cannot scroll further forward (towards its last item).
     */
    public boolean isInAbsoluteEnd() {
        return isVertical() ? !recyclerView.canScrollVertically(1) : !recyclerView.canScrollHorizontally(1);
    }
}
