// Stand-in for AndroidX's GridLayoutManager: a vertical ScrollView of rows, each a horizontal
// LinearLayout of spanCount equal-width cells.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import java.util.List;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        // A span count below 1 becomes 1 here, where AndroidX throws IllegalArgumentException.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    View build(RecyclerView parent, List<RecyclerView.ViewHolder> holders) {
        Context context = parent.getContext();
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int start = 0; start < holders.size(); start += spanCount) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = start; i < start + spanCount; i++) {
                if (i < holders.size()) {
                    RecyclerView.ViewHolder holder = holders.get(i);
                    row.addView(holder.itemView, parent.itemParams(holder, 0, 1f));
                } else {
                    row.addView(new Space(context), new LinearLayout.LayoutParams(0, wrap, 1f));
                }
            }
            rows.addView(row, new LinearLayout.LayoutParams(match, wrap));
        }
        ScrollView scroller = new ScrollView(context);
        scroller.addView(rows, new FrameLayout.LayoutParams(match, wrap));
        return scroller;
    }
}
