/*
 * Holds an item view's left and top coordinates, either given directly or copied from a view
 * holder. It returns them as an IntPoint, or as a string when mode is 0.
 */
package app.recycler;

import android.view.View;

import app.geometry.IntPoint;
import app.widget.ItemViewHolder;

public final class ViewPosition {
    public final int mode;
    public int left;
    public int top;

    /**
     * left and top stay 0 until saveBounds is called.
     */
    public ViewPosition(int layoutMode) {
        this.mode = layoutMode;
    }

    /**
     * Copies the item view's current layout position, relative to its parent.
     */
    public void saveBounds(ItemViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        this.left = itemView.getLeft();
        this.top = itemView.getTop();
        itemView.getRight();
        itemView.getBottom();
    }

    public IntPoint toPoint() {
        return new IntPoint(left, top);
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                // For example, left 10 and top 20 give "<10 20>", while other modes fall back to
                // Object.toString.
                return "<" + this.left + " " + this.top + ">";
            default:
                return super.toString();
        }
    }

    public ViewPosition(int left, int top, int layoutMode) {
        this.mode = layoutMode;
        this.left = left;
        this.top = top;
    }
}
