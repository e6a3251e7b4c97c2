// Stand-in for AndroidX's LinearLayoutManager: a vertical ScrollView or horizontal
// HorizontalScrollView around a LinearLayout of every item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    final boolean reverse;

    public LinearLayoutManager(Context context) {
        this(VERTICAL, false);
    }

    public LinearLayoutManager(int orientation, boolean reverse) {
        // Any value but VERTICAL is taken as horizontal here, where AndroidX throws
        // IllegalArgumentException for an invalid orientation.
        this.orientation = orientation;
        this.reverse = reverse;
    }

    @Override
    View build(RecyclerView parent, List<RecyclerView.ViewHolder> holders) {
        Context context = parent.getContext();
        boolean vertical = orientation == VERTICAL;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (int i = 0; i < holders.size(); i++) {
            RecyclerView.ViewHolder holder = holders.get(reverse ? holders.size() - 1 - i : i);
            list.addView(holder.itemView, parent.itemParams(holder, null, 0f));
        }
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout scroller = vertical ? new ScrollView(context) : new HorizontalScrollView(context);
        scroller.addView(list, new FrameLayout.LayoutParams(
                vertical ? ViewGroup.LayoutParams.MATCH_PARENT : wrap, wrap));
        return scroller;
    }
}
