// Stand-in for AndroidX's RecyclerView: no recycling. Whenever adapter, layout manager, decorations
// or data change (and adapter and layout manager are both set), it creates and binds every item and
// lets the layout manager place them in a scrolling container, its only child.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    final List<ItemDecoration> decorations = new ArrayList<>();
    final List<ViewHolder> holders = new ArrayList<>();
    final State state = new State();
    Adapter adapter;
    LayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        rebuild();
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.a.observers.remove(this);
        }
        adapter = newAdapter;
        if (adapter != null && !adapter.a.observers.contains(this)) {
            adapter.a.observers.add(this);
        }
        rebuild();
    }

    /** Items are not animated. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    /** Every change rebuilds all items anyway. */
    public void setHasFixedSize(boolean fixed) {
    }

    /** addItemDecoration. */
    public void a(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    /** The adapter position of an item view (a holder's itemView), or -1. */
    public int e(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        // A view that is not an item gives -1 here, where AndroidX throws IllegalArgumentException
        // for a view that is not a direct child.
        return -1;
    }

    void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // Every item gets a fresh holder of view type 0, where AndroidX asks the adapter's
            // getItemViewType and reuses holders.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            holders.add(holder);
            adapter.onBindViewHolder(holder, i);
        }
        View container = layoutManager.build(this, holders);
        addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** LinearLayout params for an item: its own size (or the given width and weight) and margins plus decoration offsets. */
    LinearLayout.LayoutParams itemParams(ViewHolder holder, Integer width, float weight) {
        View view = holder.itemView;
        ViewGroup.LayoutParams old = view.getLayoutParams();
        int w = old != null ? old.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = old != null ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width != null ? width : w, h, weight);
        if (old instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) old;
            lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        }
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, view, this, state);
            lp.leftMargin += offsets.left;
            lp.topMargin += offsets.top;
            lp.rightMargin += offsets.right;
            lp.bottomMargin += offsets.bottom;
        }
        return lp;
    }

    public static abstract class Adapter {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    /** The adapter's observers; {@code a()} = notifyDataSetChanged. */
    public static final class AdapterDataObservable {
        final List<RecyclerView> observers = new ArrayList<>();

        public void a() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                // This rebuilds at once, where AndroidX only marks items invalid and lays them out
                // on the next layout pass.
                view.rebuild();
            }
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The adapter position, or -1 before it is bound. */
        public int l() {
            return position;
        }
    }

    public static abstract class LayoutManager {
        /** Makes the scrolling container holding every item view. */
        abstract View build(RecyclerView parent, List<ViewHolder> holders);
    }

    public static abstract class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    public static abstract class ItemAnimator {
    }
}
